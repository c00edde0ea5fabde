/*
 * Once injected, schedules a background Eclipse job that asks the Groovy provider for an engine
 * and adds it to the ASE service. The provider waits for its own creation job, so that wait
 * happens off the calling thread.
 */
package brilato.ase.engine.Groovy.addon;

import brilato.ase.engine.Groovy.Groovy;
import brilato.ase.engine.Groovy.provider.IGroovyEngineProvider;
import brilato.ase.engine.IEngine;
import brilato.ase.service.IASEService;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class GroovyEngineAddon {
	@Inject
	private IASEService aseService;

	@Inject
	private IGroovyEngineProvider groovyEngineProvider;

	@PostConstruct
	private void addEngine() {
		addEngineJob(Groovy.ID);
	}

	private void addEngineJob(String scriptName) {
		Job job = new Job(scriptName) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				IEngine engine = getEngine();
				if (engine != null) {
					aseService.addEngine(engine);
				}
				// Cancel status means the provider returned no engine and nothing was added.
				return engine != null ? Status.OK_STATUS : Status.CANCEL_STATUS;
			}
		};
	    job.schedule();
	}

	private IEngine getEngine() {
		return groovyEngineProvider.getEngine();
	}
}
