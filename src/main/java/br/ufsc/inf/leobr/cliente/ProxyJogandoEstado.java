/*
 * Playing state of the proxy: apart from conectar, every operation forwards to the client held by
 * the proxy. conectar rejects the call with JahConectadoException and changes nothing. Checked
 * library exceptions are printed and rethrown as the exceptions the state interface declares.
 * desconectar is the only method that moves the proxy to another state, the disconnected state it
 * gets from the proxy. The other calls leave the proxy in this state whether they succeed or fail.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import com.retrogui.dualrpc.client.NotConnectedException;
import com.retrogui.dualrpc.common.CallException;

import java.io.IOException;

import ufsc.inf.leobr.annotations.attribute.DirectlyReferredAttribute;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;
import ufsc.inf.leobr.annotations.method.DirectlyReferredMethod;
import ufsc.inf.leobr.annotations.method.DirectlyReferredMethods;

@DirectlyReferredClasses( 
		{ @DirectlyReferredClass ( JahConectadoException.class),
		 @DirectlyReferredClass ( NaoConectadoException.class),
		 @DirectlyReferredClass ( NaoJogandoException.class),
		 @DirectlyReferredClass ( NaoPossivelConectarException.class)})
public class ProxyJogandoEstado implements EstadoProxy {
	
	// Context read on every call for its current client, and on disconnect for the next state.
	private Proxy proxy;

	@DirectlyReferredAttribute( classe = ProxyJogandoEstado.class , name = "proxy")
	public ProxyJogandoEstado(Proxy proxy) {
		super();
		this.proxy = proxy;
	}

	// No server contact and no state change here; the existing connection is kept.
	@Override
	public void conectar(String ipServidor, String nome) throws JahConectadoException, NaoPossivelConectarException {
		throw new JahConectadoException();
	}

	@Override
	@DirectlyReferredAttribute(classe= ProxyJogandoEstado.class ,name = "proxy")
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),
		@DirectlyReferredMethod(classe = Client.class, name="desconectar"),
		@DirectlyReferredMethod(classe = Proxy.class, name = "setEstadoProxy", paramTypes=EstadoProxy.class),
		@DirectlyReferredMethod(classe = Proxy.class, name = "getEstadoDesconectado")
	})
	public void desconectar() throws NaoConectadoException {
		// The state moves to disconnected only if the client call returns. A CallException or a
		// NotConnectedException is printed and turned into NaoConectadoException.
		try {
			// Switching state before this call would, on a failed disconnect, leave the proxy
			// marked disconnected while its client still holds the connection.
			proxy.getClient().desconectar();
			proxy.setEstadoProxy(proxy.getEstadoDesconectado());
		} catch (CallException e) {
			e.printStackTrace();
			throw new NaoConectadoException();
		} catch (NotConnectedException e) {
			e.printStackTrace();
			throw new NaoConectadoException();
		}
	}

	@Override
	@DirectlyReferredAttribute(classe= ProxyJogandoEstado.class ,name = "proxy")
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),
		@DirectlyReferredMethod(classe = Client.class, name="enviaJogada", paramTypes = Jogada.class)
	})
	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		// IO and call failures are printed and turned into NaoJogandoException, so the caller
		// knows the move was not sent.
		try {
			// Only IOException and CallException are caught; any unchecked exception from the
			// client passes through unchanged, and the state stays the same in every case.
			proxy.getClient().enviaJogada(jogada);
		} catch (IOException e) {
			e.printStackTrace();			
			throw new NaoJogandoException();
		} catch (CallException e) {
			e.printStackTrace();
			throw new NaoJogandoException();
		}
	}

	@Override
	@DirectlyReferredAttribute(classe= ProxyJogandoEstado.class ,name = "proxy")
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),	
		@DirectlyReferredMethod(classe = Client.class, name = "iniciarPartida", paramTypes= Integer.class)		
	})
	public void iniciarPartida(Integer qtdeJogadoresNaPartida) throws NaoConectadoException {
		// A CallException is printed and turned into NaoConectadoException, and the state does
		// not change. reiniciarPartida and finalizarPartida follow the same rule.
		try {
			// The player count is passed through unchecked, so a null or non-positive value
			// reaches the client as given.
			proxy.getClient().iniciarPartida(qtdeJogadoresNaPartida);
		} catch (CallException e) {
			e.printStackTrace();
			throw new NaoConectadoException();
		}
	}

	@Override
	@DirectlyReferredAttribute(classe= ProxyJogandoEstado.class ,name = "proxy")
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),	
		@DirectlyReferredMethod(classe = Client.class, name = "reiniciarPartida")		
	})
	public void reiniciarPartida() throws NaoConectadoException, NaoJogandoException {
		try {
			// NaoJogandoException is declared but never thrown here; a failed call always surfaces
			// as NaoConectadoException.
			proxy.getClient().reiniciarPartida();
		} catch (CallException e) {
			e.printStackTrace();
			throw new NaoConectadoException();
		}
	}

	@Override
	@DirectlyReferredAttribute(classe= ProxyJogandoEstado.class ,name = "proxy")
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),	
		@DirectlyReferredMethod(classe = Client.class, name = "finalizarPartida")		
	})
	public void finalizarPartida() throws NaoConectadoException,NaoJogandoException {
		try {
			// After finishing the match the proxy stays in this state, so later calls still go to
			// the same client.
			proxy.getClient().finalizarPartida();	
		}catch (CallException e) {
			e.printStackTrace();
			throw new NaoConectadoException();
		}
	}
}
