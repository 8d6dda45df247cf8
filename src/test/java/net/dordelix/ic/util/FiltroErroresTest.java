/*
 * Collects errors from three service calls and checks that FiltroErrores.filtrarErrores keeps only
 * those matched by the given field labels, in the order they were collected.
 */
package net.dordelix.ic.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;
import net.dordelix.ic.services.ValidadorActivosService;
import net.dordelix.ic.services.ValidadorActivosServiceImpl;

import org.junit.Test;

public class FiltroErroresTest {

	@Test
	public void filtraPorEtiqueta() throws Exception {
		Ejemplo.iniciar();
		ValidadorActivosService servicio = ValidadorActivosServiceImpl.getInstance();
		Collection<ErrorValidacion> errores = new ArrayList<ErrorValidacion>();
		errores.addAll(servicio.validarCoherenciaDeRegistroTipo2EnArchivoActivos("2", "2", "I", "N", "01", "E", true));
		errores.addAll(servicio.validarCoherencia("TIPO_COTIZANTE", "01", "TIPO_PLANILLA", "Z"));
		errores.addAll(servicio.validarCoherencia("TIPO_COTIZANTE", "03", "TIPO_PLANILLA", "Y"));
		// Two errors come from the record, one from the unknown planilla Z and one from the
		// out-of-force 03 with Y, giving 4.
		assertEquals(4, errores.size());

		Collection<ErrorValidacion> filtrados = FiltroErrores.filtrarErrores(errores, "TIPO_APORTANTE", "TIPO_PLANILLA");
		// Only two remain: a coherence error whose second value is a TIPO_APORTANTE code, then a
		// field error on TIPO_PLANILLA.
		assertEquals(2, filtrados.size());
		Iterator<ErrorValidacion> iter = filtrados.iterator();
		assertEquals("TIPO_APORTANTE", ((ErrorValidacionCoherencia) iter.next()).getValor2().getCampo().getEtiqueta());
		assertEquals("TIPO_PLANILLA", ((ErrorValidacionCampo) iter.next()).getCampo().getEtiqueta());
	}
}
