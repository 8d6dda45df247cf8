/*
 * Reads Registro record types, either all of them via a named query or one by label within a given
 * Archivo. It also offers a lookup of an Archivo by primary key.
 */
package net.dordelix.ic.dao;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Registro;

public class TipoRegistroDAO extends CommonDAO {

	public TipoRegistroDAO(EntityManager em) {
		super(em);
	}

	/**
	 * Loads an Archivo by primary key with EntityManager.find, the same lookup as
	 * TipoArchivoDAO.getTipoArchivoPorID.
	 */
	public Archivo getTipoArchivoPorID(Integer id) {
		return this.em
				.find(Archivo.class, id);
	}

	public List<Registro> getTiposRegistro() {
		List<Registro> registros = new ArrayList<>();
		Query query = em
				.createNamedQuery("Registro.findAll");
		registros = query.getResultList();

		return registros;
	}

	/**
	 * The label alone is not enough, because the record type must also belong to the given file;
	 * the same label in two files gives different results, and null is returned when none match.
	 */
	public Registro getTipoRegistroPorNombreYArchivo(String etiqueta, Archivo archivo) {
		Registro tipoRegistro = null;
		List<Registro> list = this.em.createQuery("SELECT r FROM Registro r WHERE r.etiqueta=:etiqueta AND r.archivo=:archivo")
				.setParameter("etiqueta", etiqueta)
				.setParameter("archivo", archivo)
				.getResultList();
		
		if (!list.isEmpty()) {
			tipoRegistro = list.get(0);
		}
		
		return tipoRegistro;
	}
 
}
