/*
 * Disconnected state of the proxy: only conectar does real work, and every other operation throws
 * at once without touching the proxy or the network. conectar reads the game id through
 * LerArquivoUtil and opens a new Client with the proxy as its receiver. Only after that succeeds
 * does it store the client on the proxy and switch the proxy to the connected state the proxy
 * supplies. The only state this class keeps is the proxy reference passed at construction; the
 * client and the current state live on that proxy.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;
import br.ufsc.inf.leobr.cliente.util.LerArquivoUtil;

import com.retrogui.dualrpc.client.NotConnectedException;
import com.retrogui.dualrpc.common.CallException;

import java.io.IOException;
import java.security.GeneralSecurityException;

import ufsc.inf.leobr.annotations.attribute.DirectlyReferredAttribute;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;
import ufsc.inf.leobr.annotations.method.DirectlyReferredMethod;
import ufsc.inf.leobr.annotations.method.DirectlyReferredMethods;

@DirectlyReferredClasses( 
		{ @DirectlyReferredClass ( Client.class),
		@DirectlyReferredClass ( LerArquivoUtil.class),
		@DirectlyReferredClass ( JahConectadoException.class),
		@DirectlyReferredClass ( NaoConectadoException.class),
		@DirectlyReferredClass ( NaoJogandoException.class),
		@DirectlyReferredClass ( NaoPossivelConectarException.class)})

public class ProxyDesconectadoEstado implements EstadoProxy {
			
	// Shared context whose client and current state conectar replaces on success.
	private Proxy proxy;
	
	@DirectlyReferredAttribute(classe=ProxyDesconectadoEstado.class, name="proxy")
	public ProxyDesconectadoEstado(Proxy proxy) {
		super();
		this.proxy = proxy;
	}

	@Override
	@DirectlyReferredAttribute(classe=ProxyDesconectadoEstado.class, name="proxy")	
	@DirectlyReferredMethods({
		@DirectlyReferredMethod(classe = LerArquivoUtil.class, name ="getIdJogo"),
		@DirectlyReferredMethod(classe = Proxy.class, name = "getClient"),
		@DirectlyReferredMethod(classe = Client.class, name = "connect", 
				paramTypes = {ClienteReceptor.class,Long.class,String.class,String.class}),
		@DirectlyReferredMethod(classe = Proxy.class, name = "setClient", paramTypes=Client.class),
		@DirectlyReferredMethod(classe = Proxy.class, name = "setEstadoProxy", paramTypes=EstadoProxy.class),
		@DirectlyReferredMethod(classe = Proxy.class, name = "getEstadoConectado")	
	})
	public void conectar(String ipServidor, String nome)throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
		// setClient and setEstadoProxy run only after connect returns, so a failure at any earlier
		// step leaves the proxy with its old client and still in this state.
		// ArquivoMultiplayerException is declared but not caught here, so it reaches the caller as
		// is.
		Client cliente = null;
		try {
			LerArquivoUtil lau = new LerArquivoUtil();
			Long idJogo = lau.getIdJogo();
			cliente = proxy.getClient();
			cliente = new Client();
			
			// The proxy itself is passed in the ClienteReceptor position, so calls coming back
			// from the server are delivered to it.
			cliente.connect(proxy, idJogo, ipServidor, nome);
			proxy.setClient(cliente);
			proxy.setEstadoProxy(proxy.getEstadoConectado());
		} catch (IOException e) {
			e.printStackTrace();
			throw new NaoPossivelConectarException();
		} catch (CallException e) {
			e.printStackTrace();
			throw new NaoPossivelConectarException();
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			throw new NaoPossivelConectarException();
		} catch (NotConnectedException e) {
			e.printStackTrace();
			throw new NaoPossivelConectarException();
		}
	}

	@Override
	public void desconectar() throws NaoConectadoException {
		throw new NaoConectadoException();
	}

	@Override
	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		throw new NaoJogandoException();
	}

	@Override
	public void iniciarPartida(Integer qtdeJogadoresNaPartida) throws NaoConectadoException {
		throw new NaoConectadoException();		
	}

	@Override
	public void reiniciarPartida() throws NaoConectadoException, NaoJogandoException {
		// NaoJogandoException is declared too, but with no connection the not-connected error is
		// the one reported.
		throw new NaoConectadoException();
	}

	@Override
	public void finalizarPartida() throws NaoConectadoException,NaoJogandoException {
		throw new NaoConectadoException();
	}
}
