package net.dordelix.ic.services;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityTransaction;
import javax.persistence.PersistenceException;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;

/**
 * Uses the no-argument constructor, so entities go to the unit named in validador.properties.
 */
public class PersistenceServiceImpl extends AbstractService implements PersistenceService {
	
	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#obtenerListaDeCampos()
	 */
	@Override
	public List<Campo> obtenerListaDeCampos() {
		return camposDAO.getCampos();
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarCampo(net.dordelix.ic.entities.Campo)
	 */
	@Override
	public boolean modificarCampo(Campo campo) {
		// A single field goes through the same one-transaction path as a collection.
		return guardar(Collections.singleton(campo));
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarCampos(java.util.Collection)
	 */
	@Override
	public boolean modificarCampos(Collection<Campo> campos) {
		return guardar(campos);
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#obtenerListaDeValores()
	 */
	@Override
	public boolean obtenerListaDeValores() {
		return false;
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarValor(net.dordelix.ic.entities.ValorCampo)
	 */
	@Override
	public boolean modificarValor(ValorCampo valor) {
		return guardar(Collections.singleton(valor));
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarValores(java.util.Collection)
	 */
	@Override
	public boolean modificarValores(Collection<ValorCampo> valores) {
		return guardar(valores);
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#obtenerRegistroReglaValidacion()
	 */
	@Override
	public boolean obtenerRegistroReglaValidacion() {
		return false;
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarTablaRegistroReglaValidacion()
	 */
	@Override
	public boolean modificarTablaRegistroReglaValidacion() {
		return false;
	}

	/**
	 * Guarda las entidades en una sola transacción.
	 * @return true si se guardaron, false si la base de datos las rechazó (la transacción se deshace).
	 */
	private boolean guardar(Collection<?> entidades) {
		EntityTransaction tx = em.getTransaction();
		try {
			tx.begin();
			// Every entity must go through merge before the commit. If one fails, those merged
			// before it are undone too. An empty collection commits an empty transaction and
			// returns true.
			for (Object entidad : entidades) {
				// The merged copies are discarded. The objects passed in stay detached.
				em.merge(entidad);
			}
			tx.commit();
			return true;
		} catch (PersistenceException e) {
			// A failed commit may already have ended the transaction. Calling rollback on an
			// inactive transaction throws IllegalStateException.
			if (tx.isActive()) {
				tx.rollback();
			}
			return false;
		}
	}

	@Override
	protected List<Campo> getListaCampos() {
		return null;
	}

}
