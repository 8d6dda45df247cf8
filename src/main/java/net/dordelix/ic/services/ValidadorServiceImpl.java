package net.dordelix.ic.services;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.EntityManager;

import net.dordelix.ic.dao.TipoArchivoDAO;
import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.model.ErrorValidacion;

public class ValidadorServiceImpl extends AbstractService implements
		ValidadorService {

	protected static ValidadorService instance = null;

	private Map<Integer,Archivo> mapArchivos = null;
	private Map<Integer,Campo> mapCampos = null;
	private TipoArchivoDAO archivoDAO;
	
	
	private ValidadorServiceImpl() {
		init();
	}

	private ValidadorServiceImpl(Map<?, ?> properties) {
		super(properties);
		init();
	}

	public ValidadorService getInstance() {
		
		if ( properties != null ) {
			instance = new ValidadorServiceImpl(properties);
		} else {
			instance = new ValidadorServiceImpl();
		}
		
		return instance;
	}

	@Override
	public Map<Campo, Collection<ErrorValidacion>> validarRegistroEnArchivo(
			int idArchivo, int idRegistro, String linea) {

		Map<Campo, Collection<ErrorValidacion>> map = new TreeMap<>();
		
		return null;
	}

	private void init() {
		EntityManager em = emFactory.createEntityManager();
		
		archivoDAO = new TipoArchivoDAO(em);
	}

	@Override
	protected List<Campo> getListaCampos() {
		return null;
	}
	

}
