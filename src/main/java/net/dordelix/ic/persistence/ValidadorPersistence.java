package net.dordelix.ic.persistence;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Holds one lazily built EntityManagerFactory for the unit named in validador.properties, shared
 * by every caller of getInstance.
 */
public final class ValidadorPersistence {

	private static ValidadorPersistence instance = null; 

	private EntityManagerFactory emFactory = null;

	private ValidadorPersistence() {
		super();
	}
	
	/**
	 * The instance is created on the first call and the same one is returned afterwards.
	 */
	public static ValidadorPersistence getInstance() {
		if (instance == null) {
			instance = new ValidadorPersistence();
		}
		return instance;
	}
	
	/**
	 * Devuelve un EntityManager de la unidad que nombra {@link ValidadorPersistenceProperties#getPersistenceUnitName()}; la fábrica se crea una sola vez.
	 */
	public EntityManager getEntityManager() {
		if (emFactory == null) {
			emFactory = Persistence.createEntityManagerFactory(ValidadorPersistenceProperties.getPersistenceUnitName());
		}
		// Each call returns a new EntityManager that nothing here closes, so the caller must close
		// it.
		return emFactory.createEntityManager();
	}
	
}
