/*
 * Composite key of two field ids that sorts by campo1Id and then by campo2Id, with equals based on
 * that comparison and a hash over both ids.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class ValidacionCoherenciaPK implements Comparable<ValidacionCoherenciaPK>, Serializable {

	private static final long serialVersionUID = -4344956794919444032L;

	@Column(name = "campo1_id")
	private Integer campo1Id;

	@Column(name = "campo2_id")
	private Integer campo2Id;

	public Integer getCampo1Id() {
		return this.campo1Id;
	}

	public void setCampo1Id(Integer campo1Id) {
		this.campo1Id = campo1Id;
	}

	public Integer getCampo2Id() {
		return this.campo2Id;
	}

	public void setCampo2Id(Integer campo2Id) {
		this.campo2Id = campo2Id;
	}
	
	@Override
	public int compareTo(ValidacionCoherenciaPK other) {
		// Example: (3, 5) against (3, 7) ties on campo1Id and then returns a negative value from
		// campo2Id. Both ids must be non-null on both keys, or compareTo, equals and hashCode
		// throw NullPointerException.
		int cmp = this.campo1Id.compareTo(other.campo1Id);
		if (cmp == 0)
			cmp = this.campo2Id.compareTo(other.campo2Id);
		return cmp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ValidacionCoherenciaPK) {
			ValidacionCoherenciaPK other = (ValidacionCoherenciaPK)obj;
			return this.compareTo(other) == 0;
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		// With ids 3 and 5: 17*31+3 = 530, then 530*31+5 = 16435. Keys that compare equal have
		// equal ids and so hash equally.
		hash = hash * prime + this.campo1Id.hashCode();
		hash = hash * prime + this.campo2Id.hashCode();
		return hash;
	}
}
