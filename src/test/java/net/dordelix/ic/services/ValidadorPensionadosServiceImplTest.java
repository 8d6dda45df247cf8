/*
 * Checks ValidadorPensionadosServiceImpl on the sample catalogue: coherence of record type 2, pair
 * coherence, contributor data, allowed values, and the monthly pension check, whose ErroresDTO
 * carries message strings and a correctness flag.
 */
package net.dordelix.ic.services;

import static net.dordelix.ic.services.ValidadorActivosServiceImplTest.valores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;
import net.dordelix.ic.services.ValidadorPensionadosServiceImpl.ErroresDTO;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidadorPensionadosServiceImplTest {

	private static ValidadorPensionadosService servicio;

	@BeforeClass
	public static void iniciar() throws Exception {
		Ejemplo.iniciar();
		servicio = ValidadorPensionadosServiceImpl.getInstance();
	}

	@Test
	public void registroTipo2() throws Exception {
		assertTrue(servicio.validarCoherenciaDeRegistroTipo2EnArchivoPensionados("1", "1", "P", "01").isEmpty());
		Collection<ErrorValidacion> errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoPensionados("1", "2", "P", "01");
		assertEquals(1, errores.size());
		// Changing only the second code from 1 to 2 yields one error.
		assertTrue(errores.iterator().next().getSugerencias().endsWith("son: 2"));
	}

	@Test
	public void coherenciaYDatosAportante() {
		assertTrue(servicio.validarCoherencia("TIPO_PENSIONADO", "1", "TIPO_PENSION", "01").isEmpty());
		List<ErrorValidacion> errores = servicio.validarCoherencia("TIPO_PENSIONADO", "3", "TIPO_PENSION", "01");
		assertEquals(1, errores.size());
		assertTrue(errores.get(0) instanceof ErrorValidacionCoherencia);
		// An unknown pensioner type gives a field error instead of a coherence error.
		errores = servicio.validarCoherencia("TIPO_PENSIONADO", "9", "TIPO_PENSION", "01");
		assertEquals(1, errores.size());
		assertTrue(errores.get(0) instanceof ErrorValidacionCampo);

		assertTrue(servicio.validarDatosAportante("1", "J", "1", "A").isEmpty());
		// Changing the third code from 1 to 2 makes one pair fail, reported in the
		// PREREGISTRO_PENSIONADOS record.
		Collection<ErrorValidacion> erroresAportante = servicio.validarDatosAportante("1", "J", "2", "A");
		assertEquals(1, erroresAportante.size());
		assertEquals("PREREGISTRO_PENSIONADOS", erroresAportante.iterator().next().getCampoEnRegistro().getRegistro().getEtiqueta());
	}

	@Test
	public void valoresPosibles() throws Exception {
		assertEquals(Arrays.asList("1", "2", "3"), valores(servicio.obtenerValoresPosibles("TIPO_PENSION", "02", "TIPO_PENSIONADO", new Date())));
		// With "3" appended, the result narrows from 1, 2, 3 to just 3.
		assertEquals(Arrays.asList("3"), valores(servicio.obtenerValoresPosibles("TIPO_PENSION", "02", "TIPO_PENSIONADO", new Date(), "3")));
	}

	@Test
	public void mesadaPensional() throws Exception {
		// A non-numeric amount gives exactly one error and isCorrecto false.
		ErroresDTO dto = servicio.validarMesadaPensional("01", "N", "mil", "1300000");
		assertFalse(dto.isCorrecto());
		assertEquals(1, dto.getErrores().size());

		// The check is inclusive: 1300000 against an SMMLV of 1300000 passes, while 900000 fails
		// with the "mayor o igual a 1 SMMLV" message.
		assertTrue(servicio.validarMesadaPensional("01", "S", "1300000", "1300000").getErrores().isEmpty());
		assertTrue(servicio.validarMesadaPensional("01", "S", "900000", "1300000").getErrores().get(0).contains("mayor o igual a 1 SMMLV"));
		// Shared pension S is refused for type 02.
		assertTrue(servicio.validarMesadaPensional("02", "S", "1300000", "1300000").getErrores().get(0).contains("no puede ser (S)"));

		// Types 11, 12 and 15 each reject 900000 with one error, while 02 accepts it.
		for (String tipo : new String[] { "11", "12", "15" }) {
			assertEquals(1, servicio.validarMesadaPensional(tipo, "N", "900000", "1300000").getErrores().size());
		}
		assertTrue(servicio.validarMesadaPensional("02", "N", "900000", "1300000").getErrores().isEmpty());

		// A negative amount is reported as incorrect, with the value quoted.
		dto = servicio.validarMesadaPensional("02", "N", "-1", "1300000");
		assertTrue(dto.getErrores().get(0).contains("no es correcto (-1)"));
		assertFalse(dto.isCorrecto());
	}
}
