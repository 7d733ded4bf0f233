/*
 * Runs two players, Ana and Bia, in one process against a running server. Each player gets its own
 * Proxy and a listener that prints every hook, prefixed with the player's name. Both players
 * connect and ask for a two-player match. Ana then sends a move, Bia restarts, and Ana ends the
 * match and disconnects.
 */
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;

/**
 * Exemplo: dois jogadores num só processo, cada um com seu Proxy e um ouvinte que imprime cada
 * hook. Roda na pasta exemplo/, que traz o multiplayer.properties, com o servidor no ar.
 */
public class Exemplo {

	/**
	 * A move that only carries text; toString returns that text, so the receiving listener prints
	 * the move itself.
	 */
	public static class Lance implements Jogada {
		private final String texto;

		public Lance(String texto) {
			this.texto = texto;
		}

		@Override
		public String toString() {
			return texto;
		}
	}

	public static class Ouvinte implements OuvidorProxy {
		private final String nome;

		public Ouvinte(String nome) {
			this.nome = nome;
		}

		private void imprimir(String evento) {
			System.out.println(nome + ": " + evento);
		}

		public void iniciarNovaPartida(Integer idPartida) { imprimir("partida iniciada, sou o " + idPartida); }
		public void finalizarPartidaComErro(String erro) { imprimir("partida finalizada: " + erro); }
		public void receberMensagem(String mensagem) { imprimir("mensagem: " + mensagem); }
		public void receberJogada(Jogada jogada) { imprimir("jogada recebida: " + jogada); }
		public void tratarConexaoPerdida() { imprimir("conexão perdida"); }
		public void tratarPartidaNaoIniciada(String motivo) { imprimir("partida não iniciada: " + motivo); }
	}

	public static void main(String[] args) throws Exception {
		// The server host comes from the first argument, or localhost when none is given.
		String servidor = args.length > 0 ? args[0] : "localhost";
		Proxy ana = new Proxy();
		Proxy bia = new Proxy();
		ana.addOuvinte(new Ouvinte("Ana"));
		bia.addOuvinte(new Ouvinte("Bia"));
		ana.conectar(servidor, "Ana");
		bia.conectar(servidor, "Bia");
		ana.iniciarPartida(2);
		bia.iniciarPartida(2);
		// Hooks come back from the server on their own, not as results of these void calls, so
		// each pause gives them time to print before the next step.
		Thread.sleep(500);
		ana.enviaJogada(new Lance("peão para e4"));
		Thread.sleep(500);
		bia.reiniciarPartida();
		Thread.sleep(500);
		ana.finalizarPartida();
		Thread.sleep(500);
		ana.desconectar();
	}
}
