/*
 * Pairs a ValorCampo with a raw string value, both set once in the constructor and only read
 * afterwards.
 */
package net.dordelix.ic.model;

import net.dordelix.ic.entities.ValorCampo;

public class ValorParametro {
	private ValorCampo valorCampo;
	private String valor;

	public ValorParametro(ValorCampo valorCampo, String valor) {
		this.valorCampo = valorCampo;
		this.valor = valor;
	}

	public String getValor() {
		return this.valor;
	}

	public ValorCampo getValorCampo() {
		return this.valorCampo;
	}
}
