package net.dordelix.ic.util;

public class SistemaControl {
	/**
	 * Created eagerly when the class is loaded.
	 */
	private static SistemaControl instance = new SistemaControl();

	public void cargarConexion() {
		// TODO cargar información de conexión a la BD desde un achivo MANIFEST
	}
}
