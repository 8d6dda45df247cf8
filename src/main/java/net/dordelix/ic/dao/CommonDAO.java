/*
 * Base DAO that keeps the EntityManager passed in, for subclasses to query through.
 */
package net.dordelix.ic.dao;

import javax.persistence.EntityManager;

public class CommonDAO {
	protected EntityManager em;
	
	public CommonDAO(EntityManager em) {
		this.em = em;
	}
	
	protected EntityManager getEntityManager() {
		return em;
	}
}
