/*
 * Looks up a single ValorCampo for a given Campo and value text through the named query
 * ValorCampo.findCampoByValue.
 */
package net.dordelix.ic.dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;

public class ValorCampoDAO extends CommonDAO {

	public ValorCampoDAO(EntityManager em) {
		super(em);
	}

	public ValorCampo getValor(Campo campo, String valor) {
		Query query = this.em
				.createNamedQuery("ValorCampo.findCampoByValue");
		query.setParameter("campo", campo);
		query.setParameter("valor", valor);
		ValorCampo valorCampo = null;
		List<ValorCampo> valores = query.getResultList();
		// Zero matches and several matches both give null; only a unique match is returned.
		if (valores.size() == 1) {
			valorCampo = valores.get(0);
		}

		return valorCampo;
	}
}
