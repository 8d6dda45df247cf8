/*
 * Maps a coherence check between two Campo entities within a Registro, keyed by the embedded pair
 * of field ids. campo1 and campo2 reuse the key's campo1_id and campo2_id columns as read-only
 * associations. The key therefore decides what is stored, and the two fields only reflect it after
 * loading.
 */
package net.dordelix.ic.entities;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Representa la igualdad o diferencia de un campo en un tipo de registro
 */
@Table(name="ic2_validacion_coherencia")
@Entity
public class ValidacionCoherencia {

	@EmbeddedId
	private ValidacionCoherenciaPK id;

	@ManyToOne
	@JoinColumn(name="registro_id")
	private Registro tipoRegistro;

	@ManyToOne
	@JoinColumn(name = "campo1_id", updatable = false, insertable = false)
	private Campo campo1;

	@ManyToOne
	@JoinColumn(name = "campo2_id", updatable = false, insertable = false)
	private Campo campo2;

	public ValidacionCoherenciaPK getId() {
		return this.id;
	}

	public void setId(ValidacionCoherenciaPK id) {
		this.id = id;
	}

	public Registro getTipoRegistro() {
		return this.tipoRegistro;
	}

	public void setTipoRegistro(Registro tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public Campo getCampo1() {
		return this.campo1;
	}

	public Campo getCampo2() {
		return this.campo2;
	}
}
