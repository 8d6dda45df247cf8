/*
 * Looks up where fields sit within record types, either as a single entry by record and field or
 * as a nested index of every entry of one file type. The index resolves the file label with a
 * TipoArchivoDAO that shares this DAO's EntityManager. It then walks each record type of that file
 * and each of its field entries.
 */
package net.dordelix.ic.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.Registro;

public class CampoEnRegistroDAO extends CommonDAO {

	public CampoEnRegistroDAO(EntityManager em) {
		super(em);
	}

	/**
	 * Returns the first match, or null when there is none; the table's unique constraint on record
	 * and field means at most one row should match.
	 */
	public CampoEnRegistro obtenerCampoEnRegistroPorRegistroYNombre(Registro registro, Campo campo) {
		CampoEnRegistro campoEnRegistro = null;
		List<CampoEnRegistro> campos = this.em
				.createQuery("select c from CampoEnRegistro c where c.registro=:registro and c.campo=:campo")
				.setParameter("registro", registro)
				.setParameter("campo", campo)
				.getResultList();
		
		if (campos.size() > 0) {
			campoEnRegistro = campos.get(0);
		}
		
		return campoEnRegistro;
	}

	/**
	 * The outer key is the record's label and the inner key is the label of the Campo placed in
	 * it; an unknown file label gives an empty map, never null.
	 */
	public Map<String, Map<String, CampoEnRegistro>>  getMapCamposPorArchivo(String etiquetaArchivo) {

		Map<String, Map<String, CampoEnRegistro>> map = new HashMap<>();	
		TipoArchivoDAO archivoDAO = new TipoArchivoDAO(em);
		Archivo archivo = archivoDAO.getTipoArchivoPorEtiqueta(etiquetaArchivo);

		if (archivo != null) {
			for (Registro registro : archivo.getTiposRegistro()) {
				Map<String, CampoEnRegistro> mapRegistro = new HashMap<>();
				
				for (CampoEnRegistro campo: registro.getCampos()) {
					// A later entry with the same field label replaces the earlier one in this
					// record's map.
					mapRegistro.put(campo.getCampo().getEtiqueta(), campo);
				}
				
				map.put(registro.getEtiqueta(), mapRegistro);
			}
		}
		
		return map;
	}
	
}
