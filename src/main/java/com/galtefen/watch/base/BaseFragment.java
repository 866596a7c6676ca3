/*
 * Gives fragments the same reply-callback bookkeeping as the base activity. Each registerCallBack
 * stores a Transaction naming this fragment and a handler method, and adds it to ResponseListener
 * for that command. onDestroy removes every stored transaction.
 */
package com.galtefen.watch.base;

import android.app.Fragment;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.Transaction;
import com.galtefen.watch.socket.ResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class BaseFragment extends Fragment {

	protected String TAG = this.getClass().getName();
	/**
	 * Created with the fragment, so registerCallBack can be used from any lifecycle method.
	 */
	private HashMap<CommandEnum, Transaction> requestMaps = new HashMap<CommandEnum, Transaction>();

	protected void registerCallBack(CommandEnum commandId,String method) {
		Transaction transaction = new Transaction();
		transaction.object = this;
		transaction.method = method;
		requestMaps.put(commandId, transaction);
		ResponseListener.addListener(commandId, transaction);
	}

	protected void unregisterCallBack() {
		Set<CommandEnum> sets = requestMaps.keySet();
		Iterator<CommandEnum> iterator = sets.iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				CommandEnum commandKey = iterator.next();
				ResponseListener.removeListener(commandKey, requestMaps.get(commandKey));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering on destroy stops ResponseListener from delivering replies to a fragment
		// that no longer exists.
		this.unregisterCallBack();
	}
}
