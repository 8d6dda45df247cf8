/*
 * Base class for services that set up a JPA EntityManagerFactory and the DAOs that use it. The
 * no-argument constructor uses the persistence unit named in configuration. The map constructor
 * uses the SE unit and passes url, user and password from the caller's map under the Hibernate
 * keys. Both constructors then open one EntityManager and build all five DAOs on it, so subclasses
 * can use em and the DAOs right after construction. getTablasReglasValidacion builds a rule table
 * for each pair of fields in the list that the subclass supplies.
 */
package net.dordelix.ic.services;

import static net.dordelix.ic.persistence.ValidadorPersistenceProperties.DB_PASSWORD;
import static net.dordelix.ic.persistence.ValidadorPersistenceProperties.DB_URL;
import static net.dordelix.ic.persistence.ValidadorPersistenceProperties.DB_USER;
import static net.dordelix.ic.persistence.ValidadorPersistenceProperties.PERSISTENCE_UNIT_NAME_SE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.dordelix.ic.dao.CampoDAO;
import net.dordelix.ic.dao.CampoEnRegistroDAO;
import net.dordelix.ic.dao.TipoArchivoDAO;
import net.dordelix.ic.dao.TipoRegistroDAO;
import net.dordelix.ic.dao.ValorCampoDAO;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.persistence.ValidadorPersistenceProperties;
import net.dordelix.ic.util.VectorIdentificador;
import net.dordelix.ic.validador.GeneradorTablaReglaValidacion;
import net.dordelix.ic.validador.TablaReglaValidacion;

public abstract class AbstractService {
	/**
	 * Static, so it is shared by every service instance. config refuses a second non-null set, but
	 * setProperties overwrites it freely. Neither constructor reads it.
	 */
	protected static Map<?,?> properties;
	protected EntityManagerFactory emFactory;
	/**
	 * Opened once in initDAOs and given to every DAO, so the DAOs share one persistence context.
	 */
	protected EntityManager em;
	protected CampoDAO camposDAO;
	protected ValorCampoDAO valorCampoDAO;
	protected TipoArchivoDAO tipoArchivoDAO;
	protected TipoRegistroDAO registroDAO;
	protected CampoEnRegistroDAO campoEnRegistroDAO;
	
	protected AbstractService() {
		emFactory = Persistence.createEntityManagerFactory(ValidadorPersistenceProperties.getPersistenceUnitName());
		init();
	}
	
	/**
	 * Inside this constructor, properties is the parameter, not the static field. Keys are looked
	 * up as "url", "user" and "password". A missing key stores a null value under its Hibernate
	 * key; for example, a map holding only "url" gives hibernate.connection.username and
	 * hibernate.connection.password as null.
	 */
	protected AbstractService(Map<?, ?> properties) {
		if (properties == null) {
			throw new IllegalArgumentException(String.valueOf(properties));
		}
		Map<String, String> mapHibernateProperties = ValidadorPersistenceProperties.getMapHibernateProperties();
		Map<String, Object> unitPersistenceProperties = new HashMap<String, Object>();
		unitPersistenceProperties.put(mapHibernateProperties.get(DB_URL), properties.get(DB_URL));
		unitPersistenceProperties.put(mapHibernateProperties.get(DB_USER), properties.get(DB_USER));
		unitPersistenceProperties.put(mapHibernateProperties.get(DB_PASSWORD), properties.get(DB_PASSWORD));
		// Always uses the fixed SE unit name, ignoring the unit name from validador.properties.
		emFactory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT_NAME_SE, unitPersistenceProperties);
		init();
	}
	
	/**
	 * The check is on the current value, so if the first call passes null, a later call is still
	 * accepted.
	 */
	public static void config(Map<?, ?> properties) {
		if (AbstractService.properties != null) {
			throw new IllegalStateException("Este método debe ser utilizado únicamente una vez");			
		}
		AbstractService.properties = properties;
	}
	
	private void init() {
		initDAOs();
	}

	private void initDAOs() {
		em = emFactory.createEntityManager();
		camposDAO = new CampoDAO(em);
		valorCampoDAO = new ValorCampoDAO(em);
		tipoArchivoDAO = new TipoArchivoDAO(em);
		registroDAO = new TipoRegistroDAO(em);
		campoEnRegistroDAO = new CampoEnRegistroDAO(em);
	}
	
	public EntityManagerFactory getEntityManagerFactory() {
		return emFactory;
	}
	
	protected Map<VectorIdentificador<Campo>, TablaReglaValidacion> getTablasReglasValidacion() {
		return getTablasReglasValidacion(getListaCampos());
	}
	
	/**
	 * Visits each unordered pair once, with the lower index first. For fields a, b, c it asks for
	 * (a,b), (a,c), (b,c), which is n(n-1)/2 calls. Pairs with no table are left out. An empty or
	 * one-element list returns an empty map. TreeMap orders keys by their natural ordering.
	 */
	protected Map<VectorIdentificador<Campo>, TablaReglaValidacion> getTablasReglasValidacion(List<Campo> campos) {
		Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas =
			new TreeMap<VectorIdentificador<Campo>, TablaReglaValidacion>();
		int numCampos = campos.size();
		// Uses a separate short-lived EntityManager rather than the shared em; it is closed before
		// returning.
		EntityManager em = emFactory.createEntityManager();
		for (int i = 0; i < numCampos; i++) {
			Campo campoI = campos.get(i);
			for (int j = i + 1; j < numCampos; j++) {
				Campo campoJ = campos.get(j);
				TablaReglaValidacion tabla = GeneradorTablaReglaValidacion.getTabla(em, campoI, campoJ);
				if (tabla != null) {
					mapTablas.put(new VectorIdentificador<Campo>(campoI, campoJ), tabla);
				}
			}
		}
		em.close();
		return mapTablas;
	}
	
	protected abstract List<Campo> getListaCampos();
	
	/**
	 * @return the properties
	 */
	public static Map<?, ?> getProperties() {
		return properties;
	}

	/**
	 * @param properties
	 *            the properties to set
	 */
	public static void setProperties(Map<?, ?> properties) {
		AbstractService.properties = properties;
	}

}
