import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fetched response body, read as JSON; the class also hands out the client's script-event
 * queue and turns models half way round.
 */
public class Network {
	final byte[] body;

	public Network(byte[] body) {
		this.body = body;
	}

	/**
	 * The body parsed as a UTF-8 JSON object, or null when it is not one.
	 */
	public JSONObject toJson(byte guard) throws UnsupportedEncodingException {
		try {
			return new JSONObject(new String(body, "UTF-8"));
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The queue that script events wait in until the client runs them.
	 */
	static LinkedNodeList getInstance(byte guard) {
		return client.eventQueue;
	}

	/**
	 * Turns a model by 180 degrees about the vertical axis: two quarter turns.
	 */
	static void rotateHalf(Model2 model) {
		model.rotateQuarter();
		model.rotateQuarter();
	}
}
