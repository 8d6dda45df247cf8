/*
 * Sets up the library on an in-memory H2 database loaded with the sample catalogue, then runs one
 * call of each service and prints the errors, the allowed values and the size of the generated
 * sheet. Every test class calls iniciar, and its static flag makes the setup run only once, so all
 * tests share one database.
 */
package net.dordelix.ic;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import net.dordelix.ic.dao.TipoArchivoDAO;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.services.AbstractService;
import net.dordelix.ic.services.ValidadorActivosService;
import net.dordelix.ic.services.ValidadorActivosServiceImpl;
import net.dordelix.ic.services.ValidadorPensionadosService;
import net.dordelix.ic.services.ValidadorPensionadosServiceImpl;
import net.dordelix.ic.services.ValidadorServiceImpl;
import net.dordelix.ic.validador.Generador;

/**
 * Ejemplo de uso de la biblioteca sobre una base H2 en memoria con el catálogo de ejemplo (catalogo.sql).
 */
public class Ejemplo {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes,
	 * so the data loaded through the short-lived JDBC connection below is still there for the
	 * services.
	 */
	public static final String URL = "jdbc:h2:mem:ic;DB_CLOSE_DELAY=-1";

	private static boolean iniciado = false;

	/**
	 * Configura los servicios sobre H2 y carga el catálogo de ejemplo (una sola vez).
	 */
	public static synchronized void iniciar() throws SQLException {
		// The method holds the class lock, so two callers cannot run the setup at the same time.
		if (iniciado) {
			return;
		}
		Map<String, String> propiedades = new HashMap<String, String>();
		propiedades.put("url", URL);
		propiedades.put("user", "sa");
		propiedades.put("password", "");
		AbstractService.config(propiedades);

		// El primer servicio crea las tablas desde los mapeos; luego se carga el catálogo y el servicio lo relee.
		ValidadorActivosServiceImpl activos = (ValidadorActivosServiceImpl) ValidadorActivosServiceImpl.getInstance();
		// Try-with-resources closes the connection once the script has run; the data survives
		// because of the option in the URL.
		try (Connection conexion = DriverManager.getConnection(URL, "sa", "")) {
			conexion.createStatement().execute("RUNSCRIPT FROM 'classpath:/catalogo.sql' CHARSET 'UTF-8'");
		}
		activos.reset();
		// Set last, so if the script or the reset throws, the flag stays false and the next call
		// repeats the whole setup.
		iniciado = true;
	}

	public static void main(String[] args) throws Exception {
		iniciar();

		ValidadorActivosService activos = ValidadorActivosServiceImpl.getInstance();
		imprimir("Activos, registro tipo 2 coherente (1 2 B N 01 E)",
				activos.validarCoherenciaDeRegistroTipo2EnArchivoActivos("1", "2", "B", "N", "01", "E", true));
		imprimir("Activos, registro tipo 2 incoherente (2 2 I N 01 E)",
				activos.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "01", "E", true));

		List<ValorCampo> subtipos = activos.obtenerValoresPosibles("TIPO_COTIZANTE", "03", "SUBTIPO_COTIZANTE");
		StringBuilder valores = new StringBuilder();
		for (ValorCampo valor : subtipos) {
			valores.append(valor.getValor()).append(' ');
		}
		System.out.println("Subtipos de cotizante posibles para el tipo de cotizante 03: " + valores);

		ValidadorPensionadosService pensionados = ValidadorPensionadosServiceImpl.getInstance();
		imprimir("Pensionados, registro tipo 2 (1 2 P 01)",
				pensionados.validarCoherenciaDeRegistroTipo2EnArchivoPensionados("1", "2", "P", "01"));
		System.out.println("Mesada pensional (tipo 11, sin pensión compartida, 900000 con SMMLV 1300000): "
				+ pensionados.validarMesadaPensional("11", "N", "900000", "1300000").getErrores());

		// Arguments 1 and 12 are the ids the tests call ACTIVOS and REGISTRO_TIPO_1; the result
		// maps each field that has errors to those errors.
		for (Map.Entry<Campo, Collection<ErrorValidacion>> entrada : ValidadorServiceImpl.getInstance()
				.validarRegistroEnArchivo(1, 12, "2 2BNEN").entrySet()) {
			imprimir("Línea '2 2BNEN' del registro tipo 1 de ACTIVOS, campo " + entrada.getKey().getEtiqueta(), entrada.getValue());
		}

		// Generador and the DAO take an EntityManager, so one is opened from the service's
		// factory.
		EntityManager em = ((AbstractService) activos).getEntityManagerFactory().createEntityManager();
		Generador generador = new Generador(em, new TipoArchivoDAO(em).getTipoArchivoPorEtiqueta("ACTIVOS"));
		String archivo = "target/posibilidades-activos.xls";
		// The path is relative to the working directory; the printed count leaves out the header
		// row that the sheet also gets.
		generador.generarArchivoPosibilidades(archivo);
		System.out.println("Combinaciones válidas de ACTIVOS escritas en " + archivo + ": "
				+ generador.getPosibilidades().size() + " filas");
	}

	/**
	 * Prints the count, then each error's message and suggestions on their own indented lines; an
	 * empty collection prints only the title line.
	 */
	private static void imprimir(String titulo, Collection<ErrorValidacion> errores) {
		System.out.println(titulo + ": " + errores.size() + " error(es)");
		for (ErrorValidacion error : errores) {
			System.out.println("  " + error.getMensaje());
			System.out.println("  " + error.getSugerencias());
		}
	}
}
