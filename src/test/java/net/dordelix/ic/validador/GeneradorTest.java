package net.dordelix.ic.validador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.persistence.EntityManager;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.dao.TipoArchivoDAO;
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
		assertEquals(57, hoja.getLastRowNum());
		assertEquals(10, hoja.getRow(0).getLastCellNum());
		assertEquals("Tipo de aportante", hoja.getRow(0).getCell(0).getStringCellValue());
		assertEquals(generador.getPosibilidades().get(0)[0].getValor(), hoja.getRow(1).getCell(0).getStringCellValue());
	}
}
