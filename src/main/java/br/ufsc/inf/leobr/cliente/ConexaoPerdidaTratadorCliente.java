/*
 * Connects the dual-RPC client's broken-connection callback to the game: when the library reports
 * that the network link dropped, it logs the event and hands it to the ClienteReceptor given at
 * construction.
 */
package br.ufsc.inf.leobr.cliente;

import com.retrogui.dualrpc.client.IClientCallbackHandler;

import org.apache.log4j.Logger;

import ufsc.inf.leobr.annotations.attribute.DirectlyReferredAttribute;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;

/**
 * Classe usada para informar que a conexão foi perdida inesperadamente
 * durante o jogo
 * 
 * @see ClienteReceptor#tratarPerdaConexao()
 */
@DirectlyReferredClasses(value = { 
			@DirectlyReferredClass(ClienteReceptor.class),
			@DirectlyReferredClass(ClientHandler.class)})
public class ConexaoPerdidaTratadorCliente implements IClientCallbackHandler {

	// Must be set to a non-null receiver through the constructor, because brokenConnection calls
	// it without checking.
	public ClienteReceptor cliente = null;

	public static Logger logger = Logger.getLogger(ConexaoPerdidaTratadorCliente.class.getName());
	
	@DirectlyReferredAttribute(classe=ConexaoPerdidaTratadorCliente.class,name="cliente")
	public ConexaoPerdidaTratadorCliente(ClienteReceptor cliente) {
		this.cliente = cliente;
	}
	
	@Override
	@DirectlyReferredAttribute(classe=ClientHandler.class,name="cliente")
	public void brokenConnection() {
		// The log line is written before delegating, so the drop is recorded even if the
		// receiver's handling throws.
		ConexaoPerdidaTratadorCliente.logger.info("Conexão de rede caiu. Cliente foi finalizado");
		this.cliente.tratarPerdaConexao();
	}

	
}
