/*
 * Checks the DAOs against the sample catalogue loaded by Ejemplo.iniciar: the number of record
 * types, lookups of a validation rule by record and ordered field pair, and a round trip of a
 * ValidacionCoherencia keyed by two field ids. All tests share one static EntityManager taken from
 * the persistence singleton.
 */
package net.dordelix.ic.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.persistence.EntityManager;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.Registro;
import net.dordelix.ic.entities.ValidacionCoherencia;
import net.dordelix.ic.entities.ValidacionCoherenciaPK;
import net.dordelix.ic.persistence.ValidadorPersistence;

import org.junit.BeforeClass;
import org.junit.Test;

public class DAOTest {

	private static EntityManager em;

	@BeforeClass
	public static void iniciar() throws Exception {
		Ejemplo.iniciar();
		em = ValidadorPersistence.getInstance().getEntityManager();
	}

	@Test
	public void tiposDeRegistro() {
		// The catalogue defines six record types.
		assertEquals(6, new TipoRegistroDAO(em).getTiposRegistro().size());
	}

	@Test
	public void reglaDeValidacionDeUnRegistro() {
		TipoRegistroDAO registroDAO = new TipoRegistroDAO(em);
		Archivo activos = new TipoArchivoDAO(em).getTipoArchivoPorEtiqueta("ACTIVOS");
		Registro tipo2 = registroDAO.getTipoRegistroPorNombreYArchivo("REGISTRO_TIPO_2", activos);
		Registro tipo1 = registroDAO.getTipoRegistroPorNombreYArchivo("REGISTRO_TIPO_1", activos);
		CampoDAO campoDAO = new CampoDAO(em);
		Campo cotizante = campoDAO.getCampoByEtiqueta("TIPO_COTIZANTE");
		Campo subtipo = campoDAO.getCampoByEtiqueta("SUBTIPO_COTIZANTE");

		ReglaValidacionDAO dao = new ReglaValidacionDAO(em);
		assertTrue(dao.existeReglaValidacion(tipo2, cotizante, subtipo));
		// Rules are directional and tied to a record: swapping the fields or using record type 1
		// finds nothing.
		assertFalse(dao.existeReglaValidacion(tipo2, subtipo, cotizante));
		assertFalse(dao.existeReglaValidacion(tipo1, cotizante, subtipo));
		assertEquals(subtipo, dao.obtenerReglaValidacion(tipo2, cotizante, subtipo).getCampo2().getCampo());
		// Where existeReglaValidacion is false, obtenerReglaValidacion returns null rather than
		// throwing.
		assertNull(dao.obtenerReglaValidacion(tipo1, cotizante, subtipo));
	}

	@Test
	public void validacionDeCoherenciaGuardada() {
		CampoDAO campoDAO = new CampoDAO(em);
		Campo cotizante = campoDAO.getCampoByEtiqueta("TIPO_COTIZANTE");
		Campo subtipo = campoDAO.getCampoByEtiqueta("SUBTIPO_COTIZANTE");
		ValidacionCoherenciaPK id = new ValidacionCoherenciaPK();
		id.setCampo1Id(cotizante.getId());
		id.setCampo2Id(subtipo.getId());
		ValidacionCoherencia validacion = new ValidacionCoherencia();
		validacion.setId(id);
		// The insert is flushed when the transaction commits.
		em.getTransaction().begin();
		em.persist(validacion);
		em.getTransaction().commit();
		// Clearing detaches the new entity, so find reads the row back and resolves campo1 and
		// campo2 from the stored ids instead of returning the same object.
		em.clear();

		ValidacionCoherencia leida = em.find(ValidacionCoherencia.class, id);
		assertEquals("TIPO_COTIZANTE", leida.getCampo1().getEtiqueta());
		assertEquals("SUBTIPO_COTIZANTE", leida.getCampo2().getEtiqueta());
	}
}
