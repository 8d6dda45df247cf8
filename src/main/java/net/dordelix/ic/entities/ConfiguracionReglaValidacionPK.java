/*
 * Embeddable key made of two Campo ids, mapped to columns that this object never inserts or
 * updates. Equality, ordering and hashing all use both ids. Ordering compares campo1Id first and
 * uses campo2Id only to break a tie.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class ConfiguracionReglaValidacionPK implements Serializable, Comparable<ConfiguracionReglaValidacionPK> {

	private static final long serialVersionUID = -5618714535166619044L;
	
	/**
	 * Because insertable and updatable are false, JPA never writes this column from this field.
	 */
	@Column(name = "campo1_id", insertable = false, updatable = false)
	private Integer campo1Id;
	
	@Column(name = "campo2_id", insertable = false, updatable = false)
	private Integer campo2Id;

	public ConfiguracionReglaValidacionPK() {}
	
	public ConfiguracionReglaValidacionPK(Integer campo1Id, Integer campo2Id) {
		this.setCampo1Id(campo1Id);
		this.setCampo2Id(campo2Id);
	}

	public Integer getCampo1Id() {
		return campo1Id;
	}

	public void setCampo1Id(Integer campo1Id) {
		this.campo1Id = campo1Id;
	}

	/**
	 * Returns campo1Id, the same value as getCampo1Id.
	 */
	public Integer getCampoId() {
		return this.campo1Id;
	}

	public void setCampo2Id(Integer campo2Id) {
		this.campo2Id = campo2Id;
	}
	
	public Integer getCampo2Id() {
		return this.campo2Id;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof ConfiguracionReglaValidacionPK)) {
			return false;
		}
		
		ConfiguracionReglaValidacionPK other = (ConfiguracionReglaValidacionPK) obj;
		
		// Delegates to compareTo, so both ids must be non-null on each side or it throws
		// NullPointerException.
		return this.compareTo(other) == 0;
	}

	@Override
	public int compareTo(ConfiguracionReglaValidacionPK other) {
		// For example, (1, 9) sorts before (2, 0) because campo1Id decides first, and (1, 3) sorts
		// before (1, 4) on the tie.
		int cmp = this.campo1Id.compareTo(other.campo1Id);
		if (cmp == 0) {
			cmp = this.campo2Id.compareTo(other.campo2Id);
		}

		return cmp;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int hash = 17;

		
		// Starting at 17 and multiplying by 31 per id makes order matter: (1, 2) hashes to 16370
		// and (2, 1) to 16400; a null id throws.
		hash = hash * prime + this.campo1Id.hashCode();
		hash = hash * prime + this.campo2Id.hashCode();

		return hash;
	}
}
