/*
 * Builds the rule table for one pair of fields from stored rules in either orientation. It returns
 * null when no rules exist, so callers must check for null. Unlike Generador, it keeps each stored
 * RegistroReglaValidacion, so esPosible asks that row's aplica for the date.
 */
package net.dordelix.ic.validador;

import java.util.Collection;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.RegistroReglaValidacion;

public class GeneradorTablaReglaValidacion {
	public static TablaReglaValidacion getTabla(EntityManager em,
			Campo campo1, Campo campo2) {

		@SuppressWarnings("unchecked")
		Query query = em
				.createQuery("SELECT r FROM RegistroReglaValidacion r "
						+ "WHERE (r.valor1.campo=:campo1 AND r.valor2.campo=:campo2) OR "
						+ "      (r.valor1.campo=:campo2 AND r.valor2.campo=:campo1)");
		// The parameters are bound in the given order, but the OR clause makes the orientation
		// irrelevant.
		query.setParameter("campo1", campo1);
		query.setParameter("campo2", campo2);
		Collection<RegistroReglaValidacion> registros = (Collection<RegistroReglaValidacion>) query
				.getResultList();

		if (!registros.isEmpty()) {
			TablaReglaValidacion tabla = new TablaReglaValidacion(
					campo1, campo2);
			for (RegistroReglaValidacion registro : registros)
				tabla.agregarPosibilidad(registro.getValor1(),
						registro.getValor2(), registro);
			return tabla;
		}
		return null;

	}
}
