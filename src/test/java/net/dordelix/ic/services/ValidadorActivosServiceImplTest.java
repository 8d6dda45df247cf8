package net.dordelix.ic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collection;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCoherencia;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidadorActivosServiceImplTest {

	private static ValidadorActivosService servicio;

	@BeforeClass
	public static void iniciar() throws Exception {
		Ejemplo.iniciar();
		servicio = ValidadorActivosServiceImpl.getInstance();
	}

	@Test
	public void registroTipo2CoherenteEIncoherente() throws Exception {
		assertTrue(servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("1", "2", "B", "N", "01", "E", true).isEmpty());

		Collection<ErrorValidacion> errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "01", "E", true);
		assertEquals(2, errores.size());
		for (ErrorValidacion error : errores) {
			assertTrue(error instanceof ErrorValidacionCoherencia);
		}
	}
}
