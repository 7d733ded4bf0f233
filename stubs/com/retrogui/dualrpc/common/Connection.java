package com.retrogui.dualrpc.common;

import com.retrogui.dualrpc.client.IClientCallbackHandler;
import com.retrogui.dualrpc.client.NotConnectedException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Socket;

/**
 * Substituto da biblioteca DualRPC, que nenhum repositório serve. Cada lado de um socket TCP
 * chama, pelo nome e com argumentos serializáveis, os métodos void do tratador do outro lado.
 * As chamadas recebidas rodam nesta thread, iniciada com start().
 */
public class Connection extends Thread {

	private final Socket socket;
	private final ObjectOutputStream saida;
	private final Object tratador;
	private final IClientCallbackHandler callback;
	private volatile boolean fechamentoPedido = false;

	public Connection(Socket socket, Object tratador, IClientCallbackHandler callback) throws IOException {
		this.socket = socket;
		this.tratador = tratador;
		this.callback = callback;
		this.saida = new ObjectOutputStream(socket.getOutputStream());
		this.saida.flush();
		setDaemon(true);
	}

	public synchronized void call(String metodo, Object... argumentos) throws CallException {
		try {
			saida.writeObject(metodo);
			saida.writeObject(argumentos);
			saida.flush();
		} catch (IOException e) {
			throw new CallException(e);
		}
	}

	public void close() throws NotConnectedException {
		if (fechamentoPedido || socket.isClosed()) {
			throw new NotConnectedException();
		}
		fechamentoPedido = true;
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try (ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream())) {
			while (true) {
				String metodo = (String) entrada.readObject();
				Object[] argumentos = (Object[]) entrada.readObject();
				for (Method m : tratador.getClass().getMethods()) {
					if (m.getName().equals(metodo) && m.getParameterCount() == argumentos.length) {
						try {
							m.invoke(tratador, argumentos);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			// o socket fechou: por pedido deste lado ou porque o enlace caiu
		}
		if (!fechamentoPedido) {
			callback.brokenConnection();
		}
	}
}
