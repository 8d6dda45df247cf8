/*
 * Validates fixed-width lines of the ACTIVOS record type 1, addressed by numeric file and record
 * ids. It checks that errors are grouped by field and that a record id belonging to another file
 * is rejected.
 */
package net.dordelix.ic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collection;
import java.util.Map;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidadorServiceImplTest {

	/** ACTIVOS, REGISTRO_TIPO_1: tipo aportante (2), naturaleza, clase, tipo persona, planilla, exonerado. */
	private static final int ACTIVOS = 1, REGISTRO_TIPO_1 = 12;

	private static ValidadorService servicio;

	@BeforeClass
	public static void iniciar() throws Exception {
		Ejemplo.iniciar();
		servicio = ValidadorServiceImpl.getInstance();
	}

	@Test
	public void lineaDeRegistro() {
		// "1 2BNES" splits into aportante "1 ", then one character each for naturaleza 2, clase B,
		// persona N, planilla E and exonerado S.
		assertTrue(servicio.validarRegistroEnArchivo(ACTIVOS, REGISTRO_TIPO_1, "1 2BNES").isEmpty());

		Map<Campo, Collection<ErrorValidacion>> errores = servicio.validarRegistroEnArchivo(ACTIVOS, REGISTRO_TIPO_1, "9 2BNES");
		assertEquals(1, errores.size());
		Map.Entry<Campo, Collection<ErrorValidacion>> entrada = errores.entrySet().iterator().next();
		assertEquals("TIPO_APORTANTE", entrada.getKey().getEtiqueta());
		// The value comes back as "9", without the padding space.
		assertEquals("9", ((ErrorValidacionCampo) entrada.getValue().iterator().next()).getValor());

		errores = servicio.validarRegistroEnArchivo(ACTIVOS, REGISTRO_TIPO_1, "2 2BNEN");
		assertEquals(1, errores.size());
		ErrorValidacionCoherencia error = (ErrorValidacionCoherencia) errores.values().iterator().next().iterator().next();
		assertEquals("B", error.getValor2().getValor());
		// B sits at character 4 of "2 2BNEN" counting from 1, so positions are one-based.
		assertEquals(4, error.getCampo2().getPosicionInicial());
		assertTrue(error.getSugerencias().endsWith("son: I"));
	}

	@Test
	public void registroDeOtroArchivo() {
		try {
			// Record 12 is not part of file 2, so the exception names the record.
			servicio.validarRegistroEnArchivo(2, REGISTRO_TIPO_1, "1P");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("12"));
		}
	}
}
