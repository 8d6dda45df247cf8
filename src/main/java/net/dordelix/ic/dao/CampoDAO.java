/*
 * Reads Campo entities through the EntityManager inherited from CommonDAO: by primary key, by
 * label through the named query declared on Campo, or all at once. It can also index the full list
 * by label in a map.
 */
package net.dordelix.ic.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Campo;

public class CampoDAO extends CommonDAO {

	public CampoDAO(EntityManager em) {
		super(em);
	}
	
	public Campo getCampoByID(Integer id) {
		return this.getEntityManager().find(Campo.class, id);
	}

	/**
	 * Returns null both when no row matches and when several do; the etiqueta column is declared
	 * unique, so normally zero or one row comes back.
	 */
	public Campo getCampoByEtiqueta(String etiqueta) {
		Campo campo = null;
		Query query = this.em.createNamedQuery("Campo.findByEtiqueta");
		query.setParameter("etiqueta", etiqueta);
		List<Campo> campos = query.getResultList();
		
		if (campos.size() == 1) {
			campo = campos.get(0);
		}

		return campo;
	}
	
	public List<Campo> getCampos() {
		Query query = this.em.createNamedQuery("Campo.findAll");
		List<Campo> campos = query.getResultList();
		
		return campos;
	}
	
	/**
	 * Builds a fresh map from the full list on each call; if two Campos shared a label, the later
	 * one in the list would replace the earlier.
	 */
	public Map<String, Campo> getMapCampos() {
		Map<String, Campo> mapCampos = new HashMap<String, Campo>();
		for (Campo campo : this.getCampos()) {
			mapCampos.put(campo.getEtiqueta(), campo);
		}
		
		return mapCampos;
	}


}
