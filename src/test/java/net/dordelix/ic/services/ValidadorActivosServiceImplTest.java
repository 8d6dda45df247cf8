/*
 * Checks ValidadorActivosServiceImpl against the sample catalogue: coherence of record types 1 and
 * 2, single and one-against-many pairs, batches, contributor data, allowed values and field names.
 * Several cases pass a date to show that a rule only applies within its validity window. The
 * helpers fecha and valores are also used by the pensioners' test.
 */
package net.dordelix.ic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.exceptions.ValidadorException;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionActivacion;
import net.dordelix.ic.model.ErrorValidacionActivacionRegla;
import net.dordelix.ic.model.ErrorValidacionCampo;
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

	/**
	 * Calendar months start at zero, so callers pass Calendar constants; fecha(2015,
	 * Calendar.JUNE, 1) is midnight of 1 June 2015 in the default time zone.
	 */
	static Date fecha(int anio, int mes, int dia) {
		return new GregorianCalendar(anio, mes, dia).getTime();
	}

	/**
	 * Keeps the service's order, since the assertions compare ordered lists of codes.
	 */
	static List<String> valores(List<ValorCampo> lista) {
		List<String> valores = new ArrayList<String>();
		for (ValorCampo valor : lista) {
			valores.add(valor.getValor());
		}
		return valores;
	}

	@Test
	public void registroTipo2CoherenteEIncoherente() throws Exception {
		// The six codes follow the order Ejemplo labels as "1 2 B N 01 E"; the trailing true turns
		// on the data type check.
		assertTrue(servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("1", "2", "B", "N", "01", "E", true).isEmpty());

		Collection<ErrorValidacion> errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "01", "E", true);
		assertEquals(2, errores.size());
		for (ErrorValidacion error : errores) {
			assertTrue(error instanceof ErrorValidacionCoherencia);
		}
		// Suggestions end with the admitted codes separated by commas.
		assertTrue(errores.iterator().next().getSugerencias().endsWith("son: 1,5"));
	}

	@Test
	public void registroTipo2ReglaVencidaYCodigoDesconocido() throws Exception {
		// With the default date, the rule for these codes is out of force and gives one activation
		// error; dated 1 June 2015, the same record passes.
		Collection<ErrorValidacion> errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "03", "Y", true);
		assertEquals(1, errores.size());
		assertTrue(errores.iterator().next() instanceof ErrorValidacionActivacionRegla);
		assertTrue(servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "03", "Y", true, fecha(2015, Calendar.JUNE, 1)).isEmpty());

		// With the type check on, the unknown code 9 yields only a field error carrying the raw
		// value.
		errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("9", "2", "I", "N", "01", "E", true);
		assertEquals(1, errores.size());
		assertEquals("9", ((ErrorValidacionCampo) errores.iterator().next()).getValor());

		// sin la validación de tipo de datos, los pares con el código desconocido no se validan y los demás sí
		errores = servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("9", "2", "I", "N", "01", "E");
		// The one remaining error involves the third argument, I.
		assertEquals(1, errores.size());
		assertEquals("I", ((ErrorValidacionCoherencia) errores.iterator().next()).getValor2().getValor());
	}

	@Test
	public void registrosTipo2EnLote() throws Exception {
		List<String[]> registros = Arrays.asList(
				new String[] { "1", "2", "B", "N", "01", "E" },
				new String[] { "2", "2", "I", "N", "01", "E" },
				new String[] { "2", "2", "I", "N", "03", "I" });
		// Only the second record fails and its key is 1, so keys are zero-based list positions and
		// records without errors get no entry.
		Map<Integer, Collection<ErrorValidacion>> errores = servicio.validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(registros, true);
		assertEquals(Arrays.asList(1), new ArrayList<Integer>(errores.keySet()));
	}

	@Test
	public void registroTipo1() throws Exception {
		assertTrue(servicio.validarCoherenciaRegistroTipo1ArchivoActivos("1", "2", "B", "N", "E").isEmpty());
		// One coherence error whose second value is J, the fourth argument.
		Collection<ErrorValidacion> errores = servicio.validarCoherenciaRegistroTipo1ArchivoActivos("2", "2", "I", "J", "I");
		assertEquals(1, errores.size());
		ErrorValidacionCoherencia error = (ErrorValidacionCoherencia) errores.iterator().next();
		assertEquals("J", error.getValor2().getValor());

		errores = servicio.validarCoherenciaRegistroTipo1ArchivoActivos("9", "2", "B", "N", "E");
		assertEquals(1, errores.size());
		assertEquals("9", ((ErrorValidacionCampo) errores.iterator().next()).getValor());

		// Codes 5 and A with J hit a rule that is out of force today but in force on 1 June 2015.
		errores = servicio.validarCoherenciaRegistroTipo1ArchivoActivos("5", "2", "A", "J", "E");
		assertTrue(errores.iterator().next() instanceof ErrorValidacionActivacionRegla);
		assertTrue(servicio.validarCoherenciaRegistroTipo1ArchivoActivos("5", "2", "A", "J", "E", fecha(2015, Calendar.JUNE, 1)).isEmpty());
	}

	@Test
	public void coherenciaDeUnTipoContraVarios() {
		ValidadorActivosServiceImpl impl = (ValidadorActivosServiceImpl) servicio;
		// Called through the implementation because the interface does not declare it; the first
		// field and code are checked against each label and code pair that follows. With 01,
		// aportante 2 fails while planilla E passes, giving one error.
		List<ErrorValidacion> errores = impl.validarCoherenciaUnTipoVsNTipos("TIPO_COTIZANTE", "01", "TIPO_APORTANTE", "2", "TIPO_PLANILLA", "E");
		assertEquals(1, errores.size());
		assertEquals("2", ((ErrorValidacionCoherencia) errores.get(0)).getValor2().getValor());

		// An unknown lead code gives a field error rather than coherence errors.
		errores = impl.validarCoherenciaUnTipoVsNTipos("TIPO_COTIZANTE", "99", "TIPO_APORTANTE", "1");
		assertEquals(1, errores.size());
		assertTrue(errores.get(0) instanceof ErrorValidacionCampo);

		try {
			// fail() is reached only if the call returns.
			impl.validarCoherenciaUnTipoVsNTipos("TIPO_COTIZANTE", "01", "TIPO_APORTANTE", null);
			fail();
		} catch (NullPointerException e) {
			// un código null entre los varargs
		}
	}

	@Test
	public void coherenciaDeUnPar() throws Exception {
		assertTrue(servicio.validarCoherencia("TIPO_COTIZANTE", "03", "TIPO_PLANILLA", "I").isEmpty());
		List<ErrorValidacion> errores = servicio.validarCoherencia("TIPO_COTIZANTE", "01", "TIPO_PLANILLA", "I");
		assertTrue(errores.get(0) instanceof ErrorValidacionCoherencia);
		// With cotizante 01, E is the only planilla admitted.
		assertTrue(errores.get(0).getSugerencias().endsWith("son: E"));

		assertTrue(servicio.validarCoherencia("TIPO_COTIZANTE", "03", "TIPO_PLANILLA", "Y", fecha(2015, Calendar.JUNE, 1)).isEmpty());
		errores = servicio.validarCoherencia("TIPO_COTIZANTE", "03", "TIPO_PLANILLA", "Y");
		assertEquals(1, errores.size());
		// Through validarCoherencia, an out-of-force rule gives ErrorValidacionActivacion, not the
		// ErrorValidacionActivacionRegla of the record methods.
		assertTrue(errores.get(0) instanceof ErrorValidacionActivacion);

		try {
			servicio.validarCoherencia("TIPO_COTIZANTE", "03", "NO_EXISTE", "Y");
			fail();
		} catch (IllegalArgumentException e) {
			// An unknown field label is rejected with an IllegalArgumentException that names it.
			assertTrue(e.getMessage().contains("NO_EXISTE"));
		}
	}

	@Test
	public void datosAportante() {
		assertTrue(servicio.validarDatosAportante("1", "N", "2", "B").isEmpty());
		Collection<ErrorValidacion> errores = servicio.validarDatosAportante("2", "J", "2", "I");
		assertEquals(1, errores.size());
		assertEquals("PREREGISTRO_ACTIVOS", errores.iterator().next().getCampoEnRegistro().getRegistro().getEtiqueta());
	}

	@Test
	public void valoresPosibles() throws Exception {
		assertEquals(Arrays.asList("1", "5"), valores(servicio.obtenerValoresPosibles("TIPO_COTIZANTE", "01", "TIPO_APORTANTE")));

		// 11 and 12 are admitted on 28 February 2017 but not on 1 March 2017, so their rules end
		// between those two days.
		assertEquals(Arrays.asList("00", "02", "11", "12"),
				valores(servicio.obtenerValoresPosibles("TIPO_COTIZANTE", "03", "SUBTIPO_COTIZANTE", fecha(2017, Calendar.FEBRUARY, 28))));
		assertEquals(Arrays.asList("00", "02"),
				valores(servicio.obtenerValoresPosibles("TIPO_COTIZANTE", "03", "SUBTIPO_COTIZANTE", fecha(2017, Calendar.MARCH, 1))));

		String[] campos = { "TIPO_COTIZANTE", "TIPO_PERSONA" };
		// With several conditioning fields a value must fit every one: 01 with N leaves only 1,
		// while 01 with J keeps 1 and 5.
		assertEquals(Arrays.asList("1"), valores(servicio.obtenerValoresPosibles(campos, new String[] { "01", "N" }, "TIPO_APORTANTE")));
		assertEquals(Arrays.asList("1", "5"),
				valores(servicio.obtenerValoresPosibles(campos, new String[] { "01", "J" }, "TIPO_APORTANTE", new Date())));

		try {
			// An unknown conditioning code throws ValidadorException quoting it, e.g. '99'.
			servicio.obtenerValoresPosibles("TIPO_COTIZANTE", "99", "TIPO_APORTANTE");
			fail();
		} catch (ValidadorException e) {
			assertTrue(e.getMessage().contains("'99'"));
		}
	}

	@Test
	public void nombreCampos() {
		Collection<String> nombres = servicio.getNombreCampos();
		// The catalogue has 13 field names, including TIPO_PENSION, which the pensioners' service
		// also uses.
		assertEquals(13, nombres.size());
		assertTrue(nombres.containsAll(Arrays.asList("TIPO_COTIZANTE", "SUBTIPO_COTIZANTE", "TIPO_PENSION")));
	}
}
