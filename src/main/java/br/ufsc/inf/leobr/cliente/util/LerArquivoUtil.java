package br.ufsc.inf.leobr.cliente.util;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Lê o arquivo multiplayer.properties que o jogo traz na pasta de onde roda.
 */
public class LerArquivoUtil {

	public Long getIdJogo() throws ArquivoMultiplayerException {
		Properties propriedades = new Properties();
		try (FileInputStream arquivo = new FileInputStream("multiplayer.properties")) {
			propriedades.load(arquivo);
			return Long.valueOf(propriedades.getProperty("idJogo", "").trim());
		} catch (IOException | NumberFormatException e) {
			throw new ArquivoMultiplayerException();
		}
	}
}
