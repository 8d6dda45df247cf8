package net.dordelix.ic.persistence;

import javax.persistence.EntityManager;

public final class ValidadorPersistence {

	private static ValidadorPersistence instance = null; 

	private ValidadorPersistence() {
		super();
	}
	
	public static ValidadorPersistence getInstance() {
		if (instance == null) {
			instance = new ValidadorPersistence();
		}
		return instance;
	}
	
	/**
	 * Sin implementar: siempre devuelve null.
	 */
	public EntityManager getEntityManager() {
		return null;
	}
	
}
