/*
 * Serves as the handler that Client gives its Connection, forwarding each incoming call unchanged
 * to the ClienteReceptor given at construction. The move stays a MarshalledObject here, so reading
 * it is left to the receptor.
 */
package br.ufsc.inf.leobr.cliente;

import java.rmi.MarshalledObject;

import ufsc.inf.leobr.annotations.attribute.DirectlyReferredAttribute;

/**
 * Objeto que o servidor chama; repassa cada chamada ao receptor.
 */
public class ClientHandler {

	public ClienteReceptor cliente = null;

	@DirectlyReferredAttribute(classe=ClientHandler.class, name="cliente")
	public ClientHandler(ClienteReceptor cliente) {
		this.cliente = cliente;
	}

	public void iniciarNovaPartida(Integer idPartida) {
		cliente.iniciarNovaPartida(idPartida);
	}

	public void recebaJogada(MarshalledObject jogada) {
		cliente.recebaJogada(jogada);
	}

	public void finalizarPartidaComErro(String erro) {
		cliente.finalizarPartidaComErro(erro);
	}

	public void tratarPartidaNaoInciada(String motivo) {
		cliente.tratarPartidaNaoInciada(motivo);
	}
}
