/*
 * Declares the client operations for connecting, disconnecting, and starting, playing, ending and
 * restarting a match. Each operation declares checked exceptions tied to the connection or match
 * status, so callers must handle calls made out of order.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import ufsc.inf.leobr.annotations.classes.DirectlyReferredClass;
import ufsc.inf.leobr.annotations.classes.DirectlyReferredClasses;

@DirectlyReferredClasses(value= {  
			@DirectlyReferredClass(JahConectadoException.class),
			@DirectlyReferredClass(NaoConectadoException.class),
			@DirectlyReferredClass(NaoJogandoException.class),
			@DirectlyReferredClass(NaoPossivelConectarException.class)})
public interface EstadoProxy {

	void conectar(final String ipServidor, String nome) throws NaoPossivelConectarException, JahConectadoException, ArquivoMultiplayerException;
	void desconectar()  throws NaoConectadoException;
	void iniciarPartida( final Integer qtdeJogadoresNaPartida ) throws NaoConectadoException;
	// Only a match-related exception is declared here, not a connection one. The Jogada is
	// Serializable, so any implementing play can be sent as an object.
	void enviaJogada( final Jogada jogada ) throws NaoJogandoException;
	// Ending or restarting a match can fail both for lacking a connection and for lacking an
	// active match.
	void finalizarPartida() throws NaoConectadoException, NaoJogandoException;
	void reiniciarPartida() throws NaoConectadoException, NaoJogandoException;
}
