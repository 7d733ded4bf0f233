/*
 * Game-facing entry point: each public command goes to whichever of two state objects is current,
 * starting with the disconnected one, and setEstadoProxy swaps them. In the other direction it
 * acts as the ClienteReceptor, turning each server event into calls on every registered
 * OuvidorProxy in registration order. The end of a match and a refused match first disconnect
 * through the current state, and a lost link resets the state, before the listeners hear of it.
 * The Client in use is stored here through setClient and read back with getClient.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;

/**
 * A classe que o jogo usa: repassa cada chamada ao estado atual e avisa os ouvintes
 * registrados do que o servidor manda.
 */
@DirectlyReferredClasses(value = {
			@DirectlyReferredClass(ProxyDesconectadoEstado.class),
			@DirectlyReferredClass(ProxyJogandoEstado.class),
			@DirectlyReferredClass(OuvidorProxy.class)})
public class Proxy implements ClienteReceptor {

	// Both states are made once with this proxy and reused; the getters let a state switch the
	// proxy to the other one.
	private final EstadoProxy estadoDesconectado = new ProxyDesconectadoEstado(this);
	private final EstadoProxy estadoConectado = new ProxyJogandoEstado(this);
	// Volatile, so a state set on the thread that delivers server events is seen by the game's
	// thread, and the reverse.
	private volatile EstadoProxy estadoProxy = estadoDesconectado;
	private Client client;
	// Copy-on-write, so a listener added while events are being delivered does not disturb a loop
	// in progress; each loop works on a snapshot in registration order.
	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<OuvidorProxy>();

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	public void conectar(String servidor, String nome) throws NaoPossivelConectarException, JahConectadoException, ArquivoMultiplayerException {
		estadoProxy.conectar(servidor, nome);
	}

	public void desconectar() throws NaoConectadoException {
		estadoProxy.desconectar();
	}

	public void iniciarPartida(Integer qtdeJogadores) throws NaoConectadoException {
		estadoProxy.iniciarPartida(qtdeJogadores);
	}

	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		estadoProxy.enviaJogada(jogada);
	}

	public void reiniciarPartida() throws NaoConectadoException, NaoJogandoException {
		estadoProxy.reiniciarPartida();
	}

	public void finalizarPartida() throws NaoConectadoException, NaoJogandoException {
		estadoProxy.finalizarPartida();
	}

	@Override
	public void iniciarNovaPartida(Integer idPartida) {
		for (OuvidorProxy ouvinte : ouvintes) {
			ouvinte.iniciarNovaPartida(idPartida);
		}
	}

	@Override
	public void recebaJogada(MarshalledObject jogada) {
		try {
			// get() deserializes the move only at this point. A class missing here, or a stream
			// that cannot be read, becomes a text message to every listener instead of a move.
			Jogada recebida = (Jogada) jogada.get();
			for (OuvidorProxy ouvinte : ouvintes) {
				ouvinte.receberJogada(recebida);
			}
		} catch (IOException | ClassNotFoundException e) {
			for (OuvidorProxy ouvinte : ouvintes) {
				ouvinte.receberMensagem("Jogada recebida não pôde ser lida: " + e);
			}
		}
	}

	@Override
	public void finalizarPartidaComErro(String erro) {
		// Disconnecting comes before the notifications, so a listener reacting to the end of the
		// match already finds the proxy disconnected.
		fecharConexao();
		for (OuvidorProxy ouvinte : ouvintes) {
			ouvinte.finalizarPartidaComErro(erro);
		}
	}

	@Override
	public void tratarPerdaConexao() {
		// Switches to the disconnected state directly, with no desconectar call, before telling
		// the listeners.
		setEstadoProxy(estadoDesconectado);
		for (OuvidorProxy ouvinte : ouvintes) {
			ouvinte.tratarConexaoPerdida();
		}
	}

	@Override
	public void tratarPartidaNaoInciada(String motivo) {
		fecharConexao();
		for (OuvidorProxy ouvinte : ouvintes) {
			ouvinte.tratarPartidaNaoIniciada(motivo);
		}
	}

	private void fecharConexao() {
		try {
			// Goes through the current state like a public call. If that state refuses with
			// NaoConectadoException, the trace is printed and swallowed, so the listeners are
			// still told.
			desconectar();
		} catch (NaoConectadoException e) {
			e.printStackTrace();
		}
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public void setEstadoProxy(EstadoProxy estadoProxy) {
		this.estadoProxy = estadoProxy;
	}

	public EstadoProxy getEstadoConectado() {
		return estadoConectado;
	}

	public EstadoProxy getEstadoDesconectado() {
		return estadoDesconectado;
	}
}
