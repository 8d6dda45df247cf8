/*
 * Embeddable key made of two ValorCampo ids whose columns are mapped read-only here, with value
 * equality and a matching hash over both ids.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RegistroReglaValidacionPK implements Serializable {

	private static final long serialVersionUID = -6186802049453416842L;

	@Column(name="valor1_Id", nullable=false, insertable=false, updatable=false)
	private Integer valor1Id;
	
	@Column(name="valor2_Id", nullable=false, insertable=false, updatable=false)
	private Integer valor2Id;
	
	/**
	 * JPA needs this no-argument constructor to instantiate the key.
	 */
	public RegistroReglaValidacionPK () {
		
	}
	
	public RegistroReglaValidacionPK(Integer valor1Id, Integer valor2Id) {
		this.valor1Id = valor1Id;
		this.valor2Id = valor2Id;
	}
	
	public Integer getValor1Id() {
		return this.valor1Id;
	}
	
	public Integer getValor2Id() {
		return this.valor2Id;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if (obj instanceof RegistroReglaValidacionPK) {
			RegistroReglaValidacionPK other = (RegistroReglaValidacionPK) obj;
			// Both ids must be non-null, because equals and hashCode call methods on them.
			return this.valor1Id.equals(other.valor1Id) && this.valor2Id.equals(other.valor2Id);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
	    int hash = 17;
	    // With ids 1 and 2: 17*31+1 = 528, then 528*31+2 = 16370.
	    hash = hash * 31 + valor1Id.hashCode();
	    hash = hash * 31 + valor2Id.hashCode();
	    return hash;
	}
}
