/*
 * Checks Generador, which lists every combination of ACTIVOS field values allowed by the rules and
 * writes them to an Excel sheet. It also checks GeneradorTablaReglaValidacion, which builds a
 * yes/no matrix for one field pair that can take unsaved rules with validity intervals. Both read
 * the shared sample database through the persistence singleton's EntityManager.
 */
package net.dordelix.ic.validador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.persistence.EntityManager;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.dao.CampoDAO;
import net.dordelix.ic.dao.TipoArchivoDAO;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.IntervaloAplicacion;
import net.dordelix.ic.entities.RegistroReglaValidacion;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.persistence.ValidadorPersistence;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class GeneradorTest {

	@Test
	public void posibilidadesYHojaDeActivos() throws Exception {
		Ejemplo.iniciar();
		EntityManager em = ValidadorPersistence.getInstance().getEntityManager();
		Generador generador = new Generador(em, new TipoArchivoDAO(em).getTipoArchivoPorEtiqueta("ACTIVOS"));

		// Combinaciones de los 10 campos de ACTIVOS que cumplen todas las reglas de catalogo.sql (Generador no mira fechas),
		// por tipo de cotizante y de aportante: 01 y 1, 24; 01 y 5, 8; 02 y 1, 3; 03 y 2, 16; 12 y 1, 6.
		assertEquals(57, generador.getPosibilidades().size());

		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		assertTrue(generador.generarArchivoPosibilidades(salida));
		HSSFSheet hoja = new HSSFWorkbook(new ByteArrayInputStream(salida.toByteArray())).getSheet("Posibilidades");
		// getLastRowNum is zero-based and row 0 holds the headers, so 57 data rows give 57.
		assertEquals(57, hoja.getLastRowNum());
		// getLastCellNum is one past the last index, so this means 10 columns, one per field.
		assertEquals(10, hoja.getRow(0).getLastCellNum());
		assertEquals("Tipo de aportante", hoja.getRow(0).getCell(0).getStringCellValue());
		// Rows follow the order of getPosibilidades.
		assertEquals(generador.getPosibilidades().get(0)[0].getValor(), hoja.getRow(1).getCell(0).getStringCellValue());

		// A stream that fails on every write makes the method return false instead of throwing.
		assertFalse(generador.generarArchivoPosibilidades(new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("Disco lleno");
			}
		}));
	}

	@Test
	public void matrizYVigenciaDeUnaTabla() throws Exception {
		Ejemplo.iniciar();
		EntityManager em = ValidadorPersistence.getInstance().getEntityManager();
		CampoDAO campoDAO = new CampoDAO(em);
		Campo cotizante = campoDAO.getCampoByEtiqueta("TIPO_COTIZANTE");
		Campo aportante = campoDAO.getCampoByEtiqueta("TIPO_APORTANTE");
		TablaReglaValidacion tabla = GeneradorTablaReglaValidacion.getTabla(em, cotizante, aportante);
		int posibles = 0;
		for (boolean[] fila : tabla.getMatriz()) {
			for (boolean posible : fila) {
				posibles += posible ? 1 : 0;
			}
		}
		// The count the table reports must equal the number of true cells in its matrix.
		assertEquals(tabla.getNumeroDePosibilidades(), posibles);

		// una regla nueva con dos intervalos aún sin guardar
		ValorCampo dependiente = cotizante.getValorCampoPorValor("01");
		// The catalogue admits only aportante 1 and 5 with cotizante 01, so any date at which this
		// pair passes below is due to the new rule.
		ValorCampo independiente = aportante.getValorCampoPorValor("2");
		RegistroReglaValidacion registro = new RegistroReglaValidacion();
		registro.getIntervalos().add(new IntervaloAplicacion(registro, "2009-01-01 00:00:00", "2009-12-31 23:59:59"));
		registro.getIntervalos().add(new IntervaloAplicacion(registro, "2015-01-01 00:00:00", "2015-12-31 23:59:59"));
		tabla.agregarPosibilidad(dependiente, independiente, registro);
		// 1 June 2015 falls inside the second interval, so the pair is possible; 1 June 2012 lies
		// in neither interval, so it is not.
		assertTrue(tabla.esPosible(dependiente, independiente, new GregorianCalendar(2015, Calendar.JUNE, 1).getTime()));
		assertFalse(tabla.esPosible(dependiente, independiente, new GregorianCalendar(2012, Calendar.JUNE, 1).getTime()));
	}
}
