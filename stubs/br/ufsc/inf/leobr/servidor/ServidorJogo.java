package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Client;

import com.retrogui.dualrpc.client.IClientCallbackHandler;
import com.retrogui.dualrpc.client.NotConnectedException;
import com.retrogui.dualrpc.common.CallException;
import com.retrogui.dualrpc.common.Connection;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.MarshalledObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in plain do servidor do jogo, que não é reconstruído: só o bastante para que o cliente
 * rode. Escuta na porta do jogo; cada jogador conectado ganha um {@link Jogador} que as chamadas
 * do cliente executam.
 */
public class ServidorJogo extends Thread {

	private final ServerSocket servidor = new ServerSocket(Client.PORTA);
	private final List<Jogador> jogadores = new ArrayList<Jogador>();

	public ServidorJogo() throws IOException {
	}

	public static void main(String[] args) throws IOException {
		ServidorJogo servidor = new ServidorJogo();
		System.out.println("Servidor do jogo na porta " + Client.PORTA);
		servidor.run();
	}

	@Override
	public void run() {
		try {
			while (true) {
				Jogador jogador = new Jogador();
				jogador.conexao = new Connection(servidor.accept(), jogador, jogador);
				synchronized (jogadores) {
					jogadores.add(jogador);
				}
				jogador.conexao.start();
			}
		} catch (IOException e) {
			// servidor parado
		}
	}

	/**
	 * Para o servidor e derruba os enlaces: os clientes recebem brokenConnection.
	 */
	public void parar() throws IOException, InterruptedException {
		servidor.close();
		join();
		synchronized (jogadores) {
			for (Jogador jogador : jogadores) {
				try {
					jogador.conexao.close();
				} catch (NotConnectedException e) {
					// já fechada
				}
			}
		}
	}

	public class Jogador implements IClientCallbackHandler {

		private Connection conexao;
		private Long idJogo;
		private String nome;
		private Integer qtde;
		private List<Jogador> partida = List.of();

		public void conectar(Long idJogo, String nome) {
			this.idJogo = idJogo;
			this.nome = nome;
		}

		public void iniciarPartida(Integer qtde) {
			if (qtde < 2) {
				chamar("tratarPartidaNaoInciada", "Uma partida precisa de pelo menos 2 jogadores");
				return;
			}
			synchronized (jogadores) {
				this.qtde = qtde;
				List<Jogador> esperando = new ArrayList<Jogador>();
				for (Jogador jogador : jogadores) {
					if (jogador.partida.isEmpty() && idJogo.equals(jogador.idJogo) && qtde.equals(jogador.qtde)) {
						esperando.add(jogador);
					}
				}
				if (esperando.size() == qtde) {
					for (Jogador jogador : esperando) {
						jogador.qtde = null;
						jogador.partida = esperando;
					}
					reiniciarPartida();
				}
			}
		}

		public void enviaJogada(MarshalledObject<?> jogada) {
			synchronized (jogadores) {
				for (Jogador jogador : partida) {
					if (jogador != this) {
						jogador.chamar("recebaJogada", jogada);
					}
				}
			}
		}

		public void reiniciarPartida() {
			synchronized (jogadores) {
				for (Jogador jogador : partida) {
					jogador.chamar("iniciarNovaPartida", partida.indexOf(jogador) + 1);
				}
			}
		}

		public void finalizarPartida() {
			encerrarPartida("Partida finalizada por " + nome);
		}

		public void desconectar() {
			synchronized (jogadores) {
				jogadores.remove(this);
				encerrarPartida(nome + " saiu da partida");
			}
		}

		@Override
		public void brokenConnection() {
			desconectar();
		}

		private void encerrarPartida(String motivo) {
			synchronized (jogadores) {
				for (Jogador jogador : partida) {
					jogador.partida = List.of();
					if (jogador != this) {
						jogador.chamar("finalizarPartidaComErro", motivo);
					}
				}
			}
		}

		private void chamar(String metodo, Object... argumentos) {
			try {
				conexao.call(metodo, argumentos);
			} catch (CallException e) {
				e.printStackTrace();
			}
		}
	}
}
