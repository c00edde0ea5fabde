package brilato.ase.service;

import brilato.ase.engine.IEngine;

/**
 * The application's scripting service; the host that loads this plug-in implements it and hands
 * it in by injection.
 */
public interface IASEService {

	public void addEngine(IEngine engine);
}
