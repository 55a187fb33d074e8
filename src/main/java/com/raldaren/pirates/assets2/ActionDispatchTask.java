/*
 * Runs one polled socket action on the main thread. It holds the whole result batch plus the
 * position of one entry in it, then looks up the handler registered for that entry's action name
 * and passes it the payload.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.Results.JsonResultWithActionName;

import org.json.JSONObject;

class ActionDispatchTask implements Runnable
{
	final SocketDataResultListener listener;
	final JsonResultWithActionName name;
	final int index;
	final int dataIndex;
	final JSONObject data;

	ActionDispatchTask(SocketDataResultListener listener, JsonResultWithActionName name, int index, int dataIndex,
			JSONObject data) {
		super();
		this.listener = listener;
		this.name = name;
		this.index = index;
		this.dataIndex = dataIndex;
		this.data = data;
	}

	@Override
	public void run() {
		// The action name is read from the shared batch only at run time, so index and dataIndex
		// must still point to the same entry when the task runs.
		listener.owner.socket.getHandler(name.result.resultArray.get(index).data.get(dataIndex).actionName).run(data);
	}
}
