/*
 * Reads and updates locally stored Account rows through LitePal, using the isActive flag to mark
 * the signed-in account. active() clears the flag on every row before setting it on one account,
 * which lets getAliveAccount(), taking the first row with isActive=1, find that account.
 * appLogout() clears the flag and tokens of that account and then notifies observers.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.database.model.Account;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :账户操作
 */
public class AccountManger {

    public List<Account> getAllAccount() {
        return DataSupport.findAll(Account.class);
    }

    public void active(int accountId) {
        Account accountToUpdate = new Account();
        // setToDefault makes updateAll write the column's default value, which LitePal would
        // otherwise skip. This resets every currently active row before the chosen account is
        // flagged.
        accountToUpdate.setToDefault("isActive");
        accountToUpdate.updateAll("isActive=1");

        Account account = get(accountId);
        account.setIsActive(1);
        account.save();
    }

    public Account get(String userName) {
        List<Account> tmpList = DataSupport.where(
                "name=?", userName
        ).find(Account.class);

        if (tmpList == null || tmpList.size() == 0) {
            return null;
        }

        return tmpList.get(0);
    }

    public Account get(int accountId) {
        return DataSupport.find(Account.class, accountId);
    }

    public void update(int id, String pwd) {
        Account account = DataSupport.find(Account.class, id);
        account.setPwd(pwd);
        account.save();
    }

    public Account getAliveAccount() {
        List<Account> dataList = DataSupport.where(
                "isActive=?", "1"
        ).find(Account.class);

        return (dataList != null && dataList.size() > 0) ? dataList.get(0) : null;
    }

    /**
     * app退出
     *
     */
    public void appLogout() {
        Account acc = getAliveAccount();
        if (acc != null){
            acc.setIsActive(0);
            acc.setToken("");
            acc.setUploadToken("");
            acc.update(acc.getId());
            acc.setPrimaryWatch(0);
            acc.save();
            // Observers are notified only when an active account existed.
            ObserverUtil.notifyObserver("LOGIN_TO_LOGIN", null);
        }
    }
}
