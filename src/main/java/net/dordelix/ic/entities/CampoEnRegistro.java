/*
 * Places a Campo inside a Registro record layout at a starting position with a length. The table's
 * unique constraint allows one row per record and field pair. The field is loaded eagerly and is
 * required, while the record is loaded lazily and may be absent. The end position is derived
 * rather than stored, and the description is taken from the linked Campo.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import net.dordelix.ic.util.CondicionalesUtil;

@Entity
@Table(name = "ic2_campo_archivo", uniqueConstraints = @UniqueConstraint(columnNames = { "registro_id", "campo_id" }))
public class CampoEnRegistro implements Comparable<CampoEnRegistro>, Serializable {

	private static final long serialVersionUID = 8571140976502008038L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Integer id;

	// Required and fetched with the row, so getDescripcion and toString can reach it.
	@ManyToOne(fetch = FetchType.EAGER, optional = false)
	@JoinColumn(name = "campo_id")
	private Campo campo;

	// Lazy and optional, so an entry can exist without a record.
	@ManyToOne(fetch = FetchType.LAZY, optional = true)
	@JoinColumn(name = "registro_id")
	private Registro registro;

	@Column(name = "posicion_inicial", nullable = false)
	private int posicionInicial;

	@Column(name = "longitud", nullable = false)
	private int longitud;
	
	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	@Column(name = "creado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	// Both audit timestamps get the same instant.
	public CampoEnRegistro() {
		this.setCamposAuditoria();
	}
	
	// Both positions stay 0 until they are set.
	public CampoEnRegistro(Registro registro, Campo campo) {
		this();
		this.registro = registro;
		this.campo = campo;
	}

	private void setCamposAuditoria() {
		Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	@Override
	public String toString() {
		// Prints the record id, field id, end position and then start position; a missing record
		// prints as null, since %d accepts a null argument.
		return String.format("%d %d %d %d", this.getRegistro() == null ? null : this.getRegistro().getId(), this.getCampo().getId(),
				this.getPosicionFinal(), this.getPosicionInicial());
	}

	public Campo getCampo() {
		return campo;
	}

	public void setCampo(Campo campo) {
		this.campo = campo;
	}

	public int getPosicionInicial() {
		return posicionInicial;
	}

	// The end position is inclusive: start 5 with length 3 gives 7, covering 5, 6 and 7; a length
	// of 0 gives the start minus 1.
	public int getPosicionFinal() {
		return this.posicionInicial + this.longitud - 1;
	}

	public void setPosicionInicial(int posicionInicial) {
		this.posicionInicial = posicionInicial;
	}

	public int getLongitud() {
		return longitud;
	}

	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}

	public Calendar getActualizadoEn() {
		return this.actualizadoEn;
	}

	public Calendar getCreadoEn() {
		return this.creadoEn;
	}
	
	public Registro getRegistro() {
		return registro;
	}

	@Override
	public int compareTo(CampoEnRegistro other) {
		// Orders by id through CondicionalesUtil.compararPorId; equals and hashCode are not
		// overridden, so identity still decides equality.
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setRegistro(Registro tipo) {
		this.registro = tipo;
	}
	
	public Integer getId() {
		return this.id;
	}
	
	public String getDescripcion() {
		// Throws NullPointerException if no Campo has been set.
		return this.campo.getDescripcion();
	}
}
