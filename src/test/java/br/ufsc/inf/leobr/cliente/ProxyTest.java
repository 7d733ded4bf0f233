/*
 * Drives Proxy the way a game would, against a ServidorJogo started on the game port before each
 * test and stopped after it. A multiplayer.properties with idJogo 7 is written into the working
 * directory for each test. Each Jogador registers a listener that queues every hook it receives.
 * Tests read that queue in order to check which events arrived, what they carried, and which
 * exception each state raises.
 */
package br.ufsc.inf.leobr.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;
import br.ufsc.inf.leobr.servidor.ServidorJogo;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * O Proxy como um jogo o usa, contra o servidor stand-in no endereço de loopback.
 */
public class ProxyTest {

	/**
	 * Records compare by their components, so the copy deserialized on the other side equals the
	 * move that was sent.
	 */
	record Lance(String texto) implements Jogada {
	}

	/**
	 * Holds a plain Object, which is not serializable.
	 */
	record LanceComPeca(Object peca) implements Jogada {
	}

	static class LanceIlegivel implements Jogada {
		/**
		 * Deserialization calls this private readObject, so reading the move back fails with
		 * InvalidObjectException, an IOException.
		 */
		private void readObject(ObjectInputStream entrada) throws IOException {
			throw new InvalidObjectException("ilegível");
		}
	}

	/**
	 * Um jogador conectado: seu proxy e os hooks que recebeu, em ordem.
	 */
	static class Jogador implements OuvidorProxy {
		final Proxy proxy = new Proxy();
		final BlockingQueue<Object> eventos = new LinkedBlockingQueue<Object>();

		Jogador(String nome) throws Exception {
			// The listener is added before conectar, so no hook from the server can be missed.
			proxy.addOuvinte(this);
			proxy.conectar("localhost", nome);
		}

		Object evento() throws InterruptedException {
			// Waits up to five seconds and returns null on timeout, so a missing hook fails the
			// assertion instead of hanging the test.
			return eventos.poll(5, TimeUnit.SECONDS);
		}

		/**
		 * Each hook enqueues its argument, and strings get a prefix naming the hook, so one
		 * assertion checks both the event and its content.
		 */
		public void iniciarNovaPartida(Integer idPartida) { eventos.add(idPartida); }
		public void finalizarPartidaComErro(String erro) { eventos.add("erro: " + erro); }
		public void receberMensagem(String mensagem) { eventos.add("mensagem: " + mensagem); }
		public void receberJogada(Jogada jogada) { eventos.add(jogada); }
		public void tratarConexaoPerdida() { eventos.add("perdida"); }
		public void tratarPartidaNaoIniciada(String motivo) { eventos.add("não iniciada: " + motivo); }
	}

	private final Path arquivo = Path.of("multiplayer.properties");
	private ServidorJogo servidor;

	@Before
	public void iniciarServidor() throws Exception {
		// Proxy reads the game id from this file when connecting, so the file must exist before
		// any test connects.
		Files.writeString(arquivo, "idJogo=7\n");
		servidor = new ServidorJogo();
		servidor.start();
	}

	@After
	public void pararServidor() throws Exception {
		servidor.parar();
		Files.deleteIfExists(arquivo);
	}

	/**
	 * Ana e Bia, conectadas numa partida de 2.
	 */
	private Jogador[] partida() throws Exception {
		Jogador ana = new Jogador("Ana");
		Jogador bia = new Jogador("Bia");
		ana.proxy.iniciarPartida(2);
		bia.proxy.iniciarPartida(2);
		// The expected values are compared as Integer: Ana, who asked first, must get 1 and Bia 2.
		// A refusal or a timeout fails here.
		assertEquals(1, ana.evento());
		assertEquals(2, bia.evento());
		return new Jogador[] { ana, bia };
	}

	@Test
	public void conectarDuasVezesRecusa() throws Exception {
		Jogador ana = new Jogador("Ana");
		assertThrows(JahConectadoException.class, () -> ana.proxy.conectar("localhost", "Ana"));
	}

	@Test
	public void desconectarVoltaAoEstadoDesconectado() throws Exception {
		Jogador ana = new Jogador("Ana");
		ana.proxy.desconectar();
		assertThrows(NaoConectadoException.class, ana.proxy::desconectar);
	}

	@Test
	public void iniciarPartidaDizACadaJogadorSuaOrdem() throws Exception {
		partida();
	}

	@Test
	public void jogadaChegaAoOponente() throws Exception {
		Jogador[] jogadores = partida();
		jogadores[0].proxy.enviaJogada(new Lance("e4"));
		assertEquals(new Lance("e4"), jogadores[1].evento());
	}

	@Test
	public void jogadaQueNaoSePodeEnviarLancaExcecao() throws Exception {
		Jogador ana = new Jogador("Ana");
		// Ana is connected but not in a match; the test expects NaoJogandoException for a move
		// holding a non-serializable Object.
		assertThrows(NaoJogandoException.class, () -> ana.proxy.enviaJogada(new LanceComPeca(new Object())));
	}

	@Test
	public void jogadaIlegivelViraMensagem() throws Exception {
		Jogador[] jogadores = partida();
		jogadores[0].proxy.enviaJogada(new LanceIlegivel());
		// The move reaches Bia but cannot be read, so Proxy gives her a text message instead of a
		// receberJogada.
		assertTrue(jogadores[1].evento().toString().startsWith("mensagem: "));
	}

	@Test
	public void reiniciarPartidaIniciaDeNovoParaTodos() throws Exception {
		Jogador[] jogadores = partida();
		jogadores[1].proxy.reiniciarPartida();
		// After Bia restarts, both players get iniciarNovaPartida again with the same numbers as
		// at the start.
		assertEquals(1, jogadores[0].evento());
		assertEquals(2, jogadores[1].evento());
	}

	@Test
	public void finalizarPartidaAvisaEDesconectaOOponente() throws Exception {
		Jogador[] jogadores = partida();
		jogadores[0].proxy.finalizarPartida();
		assertEquals("erro: Partida finalizada por Ana", jogadores[1].evento());
		// Holds because Proxy disconnects before notifying its listeners, so the proxy is already
		// disconnected when the hook is queued.
		assertThrows(NaoConectadoException.class, jogadores[1].proxy::desconectar);
	}

	@Test
	public void oponenteQueSaiFinalizaAPartida() throws Exception {
		Jogador[] jogadores = partida();
		jogadores[0].proxy.desconectar();
		assertEquals("erro: Ana saiu da partida", jogadores[1].evento());
	}

	@Test
	public void partidaNaoIniciadaDesconecta() throws Exception {
		Jogador ana = new Jogador("Ana");
		// A match of 1 is refused, and the proxy then disconnects itself, so a later desconectar
		// finds nothing open.
		ana.proxy.iniciarPartida(1);
		assertTrue(ana.evento().toString().startsWith("não iniciada: "));
		assertThrows(NaoConectadoException.class, ana.proxy::desconectar);
	}

	@Test
	public void conexaoPerdidaDesconecta() throws Exception {
		Jogador ana = new Jogador("Ana");
		// Stopping the server drops Ana's link; the lost-connection hook arrives and the proxy is
		// back in the disconnected state.
		servidor.parar();
		assertEquals("perdida", ana.evento());
		assertThrows(NaoConectadoException.class, ana.proxy::desconectar);
	}

	@Test
	public void semServidorNaoConecta() throws Exception {
		servidor.parar();
		// Nothing listens on the port, and the test expects the failed connection to surface as
		// NaoPossivelConectarException.
		assertThrows(NaoPossivelConectarException.class, () -> new Proxy().conectar("localhost", "Ana"));
	}

	@Test
	public void semIdJogoNoArquivoNaoConecta() throws Exception {
		// The server is running here, so the failure comes from the file. A non-numeric idJogo
		// and, below, a missing file both give ArquivoMultiplayerException, matching the
		// NumberFormatException and IOException cases of LerArquivoUtil.
		Files.writeString(arquivo, "idJogo=um\n");
		assertThrows(ArquivoMultiplayerException.class, () -> new Proxy().conectar("localhost", "Ana"));
		Files.delete(arquivo);
		assertThrows(ArquivoMultiplayerException.class, () -> new Proxy().conectar("localhost", "Ana"));
	}

	@Test
	public void desconectadoRecusaAsChamadas() {
		// A fresh Proxy needs no server: the disconnected state refuses every command, and it
		// refuses enviaJogada with NaoJogandoException rather than NaoConectadoException.
		Proxy proxy = new Proxy();
		assertThrows(NaoConectadoException.class, proxy::desconectar);
		assertThrows(NaoConectadoException.class, () -> proxy.iniciarPartida(2));
		assertThrows(NaoConectadoException.class, proxy::reiniciarPartida);
		assertThrows(NaoConectadoException.class, proxy::finalizarPartida);
		assertThrows(NaoJogandoException.class, () -> proxy.enviaJogada(new Lance("e4")));
	}
}
