/*
 * Opens the TCP link to the game server and turns each proxy command into a remote call named by a
 * string. connect builds the Connection with a ClientHandler for calls that arrive from the server
 * and a ConexaoPerdidaTratadorCliente for a dropped link, both given the same receptor. It then
 * starts the connection and sends the game id and player name. connect must run first, since every
 * other method uses the connection it stores.
 */
package br.ufsc.inf.leobr.cliente;

import com.retrogui.dualrpc.client.NotConnectedException;
import com.retrogui.dualrpc.common.CallException;
import com.retrogui.dualrpc.common.Connection;

import java.io.IOException;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.security.GeneralSecurityException;

import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;

/**
 * Ligação do proxy com o servidor do jogo.
 */
@DirectlyReferredClasses(value = {
			@DirectlyReferredClass(ClientHandler.class),
			@DirectlyReferredClass(ConexaoPerdidaTratadorCliente.class)})
public class Client {

	// The same port for every server, so connect takes only the host name.
	public static final int PORTA = 4560;

	private Connection conexao;

	public void connect(ClienteReceptor receptor, Long idJogo, String servidor, String nome)
			throws IOException, CallException, GeneralSecurityException, NotConnectedException {
		conexao = new Connection(new Socket(servidor, PORTA), new ClientHandler(receptor),
				new ConexaoPerdidaTratadorCliente(receptor));
		conexao.start();
		conexao.call("conectar", idJogo, nome);
	}

	public void desconectar() throws CallException, NotConnectedException {
		conexao.call("desconectar");
		// The farewell call goes out before the socket is closed; in the other order it could not
		// be sent.
		conexao.close();
	}

	public void enviaJogada(Jogada jogada) throws IOException, CallException {
		// MarshalledObject serializes the move here, so a move that cannot be serialized fails
		// with IOException before anything is sent. The other side receives bytes that are only
		// read back with get().
		conexao.call("enviaJogada", new MarshalledObject<Jogada>(jogada));
	}

	public void iniciarPartida(Integer qtdeJogadores) throws CallException {
		conexao.call("iniciarPartida", qtdeJogadores);
	}

	public void reiniciarPartida() throws CallException {
		conexao.call("reiniciarPartida");
	}

	public void finalizarPartida() throws CallException {
		conexao.call("finalizarPartida");
	}
}
