package net.dordelix.ic.services;

import java.util.Collection;
import java.util.List;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;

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
		return false;
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarCampos(java.util.Collection)
	 */
	@Override
	public boolean modificarCampos(Collection<Campo> campos) {
		return false;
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
		return false;
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.PersistenceService#modificarValores(java.util.Collection)
	 */
	@Override
	public boolean modificarValores(Collection<ValorCampo> valores) {
		return false;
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

	@Override
	protected List<Campo> getListaCampos() {
		return null;
	}

}
