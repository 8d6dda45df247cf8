/*
 * Persistent field definition holding a unique label, a description, audit timestamps and the set
 * of allowed ValorCampo values it owns. Values added through addValorCampo are linked back to this
 * Campo and indexed in two transient maps. The map by value id is kept in step on every add. The
 * map by value text is discarded on each add and rebuilt lazily on the next lookup. Equality goes
 * through compareTo, which hands both ids to CondicionalesUtil.compararPorId, and the hash uses
 * the id alone.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import net.dordelix.ic.util.CondicionalesUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
@Table(name = "ic2_campo")
@NamedQueries({
	@NamedQuery(name = "Campo.findAll", query = "SELECT c FROM Campo c"),
	@NamedQuery(name = "Campo.findByEtiqueta", query = "SELECT c FROM Campo c WHERE c.etiqueta=:etiqueta")
})
public class Campo implements Comparable<Campo>, Serializable {
	
	private static final long serialVersionUID = 8956423958364582402L;

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	
	// Unique and limited to 63 characters; setEtiqueta normalizes what is stored here.
	@Column(name = "etiqueta", length = 63, nullable = false, unique = true)
	private String etiqueta;
	
	@Column(name = "descripcion", length = 255, nullable = false)
	private String descripcion;

	// Not persisted; keyed by ValorCampo id, filled on each add and refreshed from valores by
	// getMapValores.
	@Transient
	private Map<Integer, ValorCampo> mapValores;

	// Cache by value text, where null means stale; getValorCampoPorValor rebuilds it on demand.
	@Transient
	private Map<String, ValorCampo> mapValoresPorValor;

	// Cascade ALL means persisting or removing this Campo does the same to its values; the TreeSet
	// orders them by ValorCampo's own comparison.
	@OrderBy("id")
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "campo", cascade = { CascadeType.ALL })
	private Set<ValorCampo> valores = new TreeSet<ValorCampo>();
	
	// Inverse side of the relation: CampoEnRegistro.campo owns the join column, so changes made
	// only here are not written.
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "campo")
	private Set<CampoEnRegistro> camposEnRegistros;
	
	// Set once at construction and excluded from updates.
	@Column(name = "creado_en", updatable = false, nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	// The no-argument constructor, which JPA also uses when loading a row, creates the id map and
	// stamps both timestamps with the same instant; the value-text map starts null.
	public Campo() {
		this.mapValores = new HashMap<Integer, ValorCampo>();
		this.setCamposAuditoria();
	}
	
	public Campo(String etiqueta, String descripcion) {
		this();
		this.setEtiqueta(etiqueta);
		this.descripcion = descripcion;
	}

	private void setCamposAuditoria() {
		Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	public Integer getId() {
		return this.id;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setEtiqueta(String etiqueta) {
		// Uppercases and then trims, so " abc " is stored as "ABC"; a null argument throws
		// NullPointerException.
		this.etiqueta = etiqueta.toUpperCase().trim();
	}

	// Clears the value-text cache so the next getValorCampoPorValor sees the new value. Returns
	// false when mapValores already held an entry for this value's id, for instance a second
	// unsaved value whose id is still null.
	public boolean addValorCampo(ValorCampo valor) {
		this.valores.add(valor);
		valor.setCampo(this);
		this.mapValoresPorValor = null;
		return this.mapValores.put(valor.getId(), valor) == null;
	}
	
	// Uses &= rather than &&, so every value is added even after one returns false; the result is
	// true only if all were new, and true when no arguments are given.
	public boolean addValorCampos(ValorCampo... valores) {
		boolean sw = true;
		for (ValorCampo valor : valores) {
			sw &= addValorCampo(valor);
		}
		
		return sw;
	}

	public Set<ValorCampo> getValores() {
		return valores;
	}
	
	public int getNumeroValores() {
		return this.valores.size();
	}

	// Ids are copied in the set's iteration order; unsaved values contribute null entries.
	public Integer[] getIdsValores() {
		Integer[] ids = new Integer[this.getNumeroValores()];
		int index = 0;
		for (ValorCampo valor : this.valores) {
			ids[index++] = valor.getId();
		}

		return ids;
	}

	// Re-puts every current value by id on each call; entries are only added or replaced here,
	// never removed.
	public Map<Integer, ValorCampo> getMapValores() {
		for (ValorCampo valor : this.valores) {
			this.mapValores.put(valor.getId(), valor);
		}
		return mapValores;
	}

	// If two values share the same text, the one iterated later wins.
	public void actualizarMapValoresPorValor() {
		mapValoresPorValor = new HashMap<>();
		for (ValorCampo val : valores) {
			this.mapValoresPorValor.put(val.getValor(), val);
		}
	}
	
	// Builds the cache on first use or after an add; returns null for text not among the values.
	public ValorCampo getValorCampoPorValor(String valor) {
		if (this.mapValoresPorValor == null) {
			actualizarMapValoresPorValor();
		}
		
		return mapValoresPorValor.get(valor);
	}

	@Override
	public int compareTo(Campo other) {
		// Ordering is delegated with both ids, so it depends on how
		// CondicionalesUtil.compararPorId treats them.
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public boolean equals(Object obj) {
		// Any non-Campo, including null, is unequal; otherwise equality means compareTo returns 0.
		return (obj instanceof Campo) && this.compareTo((Campo) obj) == 0;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);

	}

	@Override
	public int hashCode() {
		// The hash uses the id alone, so every unsaved instance hashes to 0.
		return this.id == null ? 0 : this.id.hashCode();
	}
	
	
	/* CAMPOS EN REGISTROS */
	/**
	 * Obtiene el primer {@link CampoEnRegistro} encontrado en la colección.<br />
	 * Esta función se creó para obtener el CampoEnRegistro de un Campo, ya que se supone que el campo pertenece solo a un CampoEnRegistro.<br />
	 * Advertencia, es posible que la función retorne <b>null</b> si la colección está vacía.
	 */
	public CampoEnRegistro getCampoEnRegistro() {
		if (camposEnRegistros != null && camposEnRegistros.size() > 0) {
			// The loop body returns on its first pass, so this yields whichever element the set's
			// iterator gives first.
			for (Iterator<CampoEnRegistro> iterator = camposEnRegistros.iterator(); iterator.hasNext();) {
				return iterator.next();
			}			
		}
		
		return null;
	}
}
