/*
 * Reads Archivo entities, the file types, in one of three ways: by primary key with
 * EntityManager.find, by exact label with an inline JPQL query, or all of them through the named
 * query TipoArchivo.findAll.
 */
package net.dordelix.ic.dao;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Archivo;

public class TipoArchivoDAO extends CommonDAO {

	public TipoArchivoDAO(EntityManager em) {
		super(em);
	}

	public Archivo getTipoArchivoPorID(Integer id) {
		return this.em
				.find(Archivo.class, id);
	}

	public List<Archivo> getTiposArchivo() {
		List<Archivo> archivos = new ArrayList<>();
		Query query = this.em
				.createNamedQuery("TipoArchivo.findAll");
		archivos = query.getResultList();

		return archivos;
	}

	/**
	 * Compares the label as given, with no trimming or case change, and returns the first match or
	 * null.
	 */
	public Archivo getTipoArchivoPorEtiqueta(String etiqueta) {
		List<Archivo> archivos = new ArrayList<>();
		Archivo archivo = null;
		Query query = this.em.createQuery("select a from Archivo a where a.etiqueta = :etiqueta")
				.setParameter("etiqueta", etiqueta);
		archivos = query.getResultList();
		if (archivos.size() > 0) {
			archivo = archivos.get(0);
		}

		return archivo;
	}

}
