package talnoNix.utils.dataRecorder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import madkit.kernel.ReferenceableAgent;
import madkit.kernel.Watcher;

import talnoNix.simulation.scheduling.ModulecoScheduler;

/**
 * Records fields of a bean to a file: a header line, then at each world step the time and each
 * field's value, separated by ';'.
 */
public class StatRecorder extends Watcher implements ReferenceableAgent {

	Object bean;
	String[] fields;
	PrintWriter out;

	public void activate() {
		// The recorder is called in role WatcherRole of WatcherGroup.
		requestRole("moduleco", "WatcherGroup", "WatcherRole", null);
	}

	public void setRecorder(Object bean, String[] fields, File file) throws IOException {
		// A second call closes the previous file and starts a new one.
		if (out != null) {
			out.close();
		}
		this.bean = bean;
		this.fields = fields;
		out = new PrintWriter(new FileWriter(file));
		// Fields {"share"} give the header "time;share".
		out.println("time;" + String.join(";", fields));
		out.flush();
	}

	public void observeAgents() {
		// Nothing is recorded until setRecorder has been called.
		if (out == null) {
			return;
		}
		StringBuffer line = new StringBuffer().append(ModulecoScheduler.getGVT());
		try {
			for (int i = 0; i < fields.length; i++) {
				// A field that cannot be read ends the line early. The partial line is still
				// written.
				line.append(';').append(bean.getClass().getField(fields[i]).get(bean));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		out.println(line);
		// Flushed every step, so the file is complete even if it is never closed.
		out.flush();
	}
}
