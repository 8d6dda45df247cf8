/*
 * Finds validation rules by record and by the pair of Campo entities they relate, reached through
 * the campo property of each rule's campo1 and campo2. Both methods run the same JPQL: one tests
 * for any match and the other returns the first.
 */
package net.dordelix.ic.dao;

import java.util.List;

import javax.persistence.EntityManager;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.Registro;
import net.dordelix.ic.entities.ReglaValidacion;

public class ReglaValidacionDAO extends CommonDAO {

	public ReglaValidacionDAO(EntityManager em) {
		super(em);
	}

	/**
	 * Argument order matters: campo1 is matched only against r.campo1 and campo2 only against
	 * r.campo2, so swapping them looks for a different rule.
	 */
	public boolean existeReglaValidacion(Registro registro, Campo campo1, Campo campo2) {
		return this.em.createQuery("SELECT r FROM ReglaValidacion r WHERE r.registro=:registro AND r.campo1.campo=:campo1 AND r.campo2.campo=:campo2")
			.setParameter("registro", registro).setParameter("campo1", campo1).setParameter("campo2", campo2)
			.getResultList().size() > 0;
	}

	/**
	 * Returns null when nothing matches; with several matches, the first one returned by the query
	 * wins.
	 */
	public ReglaValidacion obtenerReglaValidacion(Registro registro, Campo campo1, Campo campo2) {
		ReglaValidacion regla = null;
		List<ReglaValidacion> list = this.em.createQuery("SELECT r FROM ReglaValidacion r WHERE r.registro=:registro AND r.campo1.campo=:campo1 AND r.campo2.campo=:campo2")
				.setParameter("registro", registro).setParameter("campo1", campo1).setParameter("campo2", campo2)
				.getResultList();
		if (list.size() > 0) {
			regla = list.get(0);
		}
		return regla;
	}

}
