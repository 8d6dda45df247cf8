/*
 * Exercises PersistenceServiceImpl against the shared sample database. It saves new TIPO_COTIZANTE
 * codes through each of the service's four modify methods, then creates a new field with values
 * and deletes one value directly through JPA. Every change is committed, so it stays in the
 * database for later tests in the same run.
 */
package net.dordelix.ic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.persistence.EntityManager;

import net.dordelix.ic.Ejemplo;
import net.dordelix.ic.dao.CampoDAO;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.persistence.ValidadorPersistence;

import org.junit.Test;

public class PersistenceServiceImplTest {

	/**
	 * Searches the service's field list by label and returns null if none matches; it is called
	 * again before each change, so every new value is tied to a freshly read field.
	 */
	private static Campo tipoCotizante(PersistenceService servicio) {
		for (Campo campo : servicio.obtenerListaDeCampos()) {
			if (campo.getEtiqueta().equals("TIPO_COTIZANTE")) {
				return campo;
			}
		}
		return null;
	}

	@Test
	public void guardaValoresYCampos() throws Exception {
		Ejemplo.iniciar();
		PersistenceService servicio = new PersistenceServiceImpl();

		// Code 01 already exists, and the service reports false for it.
		assertFalse(servicio.modificarValor(new ValorCampo("01", "Dependiente repetido", tipoCotizante(servicio))));

		assertTrue(servicio.modificarValor(new ValorCampo("19", "Aprendiz del SENA en etapa productiva", tipoCotizante(servicio))));
		assertTrue(servicio.modificarValores(Collections.singletonList(new ValorCampo("20", "Estudiante", tipoCotizante(servicio)))));
		Campo campo = tipoCotizante(servicio);
		campo.addValorCampo(new ValorCampo("21", "Estudiante de posgrado en salud", campo));
		assertTrue(servicio.modificarCampo(campo));
		// Read again, so the second change starts from what the first one saved.
		campo = tipoCotizante(servicio);
		campo.addValorCampo(new ValorCampo("22", "Profesor de establecimiento particular", campo));
		assertTrue(servicio.modificarCampos(Arrays.asList(campo)));

		EntityManager em = ValidadorPersistence.getInstance().getEntityManager();
		Campo leido = new CampoDAO(em).getCampoByEtiqueta("TIPO_COTIZANTE");
		for (String codigo : new String[] { "19", "20", "21", "22" }) {
			// The code is the assertion message, so a failure names the missing value.
			assertNotNull(codigo, leido.getValorCampoPorValor(codigo));
		}
	}

	@Test
	public void campoNuevoConValoresNuevos() throws Exception {
		Ejemplo.iniciar();
		PersistenceService servicio = new PersistenceServiceImpl();
		Campo nuevo = new Campo("TIPO_PRUEBA", "Campo nuevo");
		nuevo.addValorCampos(new ValorCampo("A", "Primero", nuevo), new ValorCampo("B", "Segundo", nuevo));
		assertTrue(servicio.modificarCampo(nuevo));

		// quitar un valor no quita su campo
		EntityManager em = ValidadorPersistence.getInstance().getEntityManager();
		Campo leido = new CampoDAO(em).getCampoByEtiqueta("TIPO_PRUEBA");
		assertEquals(2, leido.getNumeroValores());
		em.getTransaction().begin();
		ValorCampo valor = leido.getValorCampoPorValor("A");
		// The value is dropped from the collection and removed in one transaction, then the
		// context is cleared so the count below is read from the database.
		leido.getValores().remove(valor);
		em.remove(valor);
		em.getTransaction().commit();
		em.clear();
		assertEquals(1, new CampoDAO(em).getCampoByEtiqueta("TIPO_PRUEBA").getNumeroValores());
	}
}
