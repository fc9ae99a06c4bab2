/*
 * Static reads and writes on the JpushMessageBean table, all going through one DAO that is fetched
 * lazily from DatabaseManager's session. Lookups filter on the UserId and Type columns, passed in
 * as formId and taskNo, often also on IsRead, and order by Time. Single-row writes go straight to
 * the DAO. The list variants wrap their loops in runInTx and swallow any failure.
 */
package com.jaldavo.stosilkbag.greendao.dao;

import com.jaldavo.stosilkbag.greendao.DatabaseManager;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.gen.DaoSession;
import com.jaldavo.stosilkbag.greendao.gen.JpushMessageBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class JpushMessageHelper {


    /**
     * Holder idiom: the DAO is looked up on the first access to DaoHolder. DatabaseManager is
     * therefore not initialised until a helper method runs, and a later refreshDaoSession does not
     * change this cached DAO.
     */
    private static final class DaoHolder {

        private static final JpushMessageBeanDao jpushMessageDao = DatabaseManager.getInstance().getDaoSession().getJpushMessageBeanDao();

    }

    /**
     * 获取所有消息
     */
    public static List<JpushMessageBean> getAllMessages() {
        // Returns null rather than an empty list when the table has no rows; when it has rows,
        // loadAll runs twice, once for the test and once for the result.
        return DaoHolder.jpushMessageDao.loadAll().isEmpty() ? null
                : DaoHolder.jpushMessageDao.loadAll();
    }

    /**
     * 保存单条消息
     */
    public static void saveMessage(JpushMessageBean messageBean) {
        // update matches by primary key and only runs when the table holds at least one row; with
        // an empty table the call writes nothing.
        if (getAllMessages() != null) {
            DaoHolder.jpushMessageDao.update(messageBean);
        }
    }

    /**
     * 保存一条新消息
     */
    public static void insertMessage(JpushMessageBean messageBean) {
        if (messageBean != null) {
            DaoHolder.jpushMessageDao.insert(messageBean);
        }
    }

    /**
     * 未阅读的消息条数
     */
    public static int countUnread(String taskNo) {
        int count = 0;
        if (getAllMessages() != null) {
            QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
            // The two where calls are ANDed: Type must equal taskNo and IsRead must be false. For
            // example, three unread rows of that Type give 3, and no match leaves count at 0.
            qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
            qb.where(JpushMessageBeanDao.Properties.IsRead.eq(false));
            List<JpushMessageBean> messageBeanList = qb.list();
            if (messageBeanList != null && messageBeanList.size() > 0) {
                count = messageBeanList.size();
            }
        }
        return count;
    }

    /**
     * 查询某人某单号下的未读消息
     */
    public static List<JpushMessageBean> queryMessages(String formId, String taskNo) {
        QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
        qb.where(JpushMessageBeanDao.Properties.UserId.eq(formId));
        qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
        qb.where(JpushMessageBeanDao.Properties.IsRead.eq(false));
        qb.orderAsc(JpushMessageBeanDao.Properties.Time);
        return qb.list();
    }

    /**
     * 删除单号某个人的推送消息
     */
    public static boolean removeMessages(String formId, String taskNo) {
        boolean success = true;
        try {
            QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
            qb.where(JpushMessageBeanDao.Properties.UserId.eq(formId));
            qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
            // Rows are deleted one at a time with no transaction. If one delete throws, the rows
            // already deleted stay deleted and false is returned.
            qb.orderAsc(JpushMessageBeanDao.Properties.Type);
            List<JpushMessageBean> list = qb.list();
            for (JpushMessageBean jpushMessageBean : list) {
                DaoHolder.jpushMessageDao.delete(jpushMessageBean);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 查询某个人的所有消息
     */
    public static List<JpushMessageBean> queryMessagesAscending(String formId, String taskNo) {
        QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
        qb.where(JpushMessageBeanDao.Properties.UserId.eq(formId));
        qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
        qb.orderAsc(JpushMessageBeanDao.Properties.Time);
        return qb.list();
    }

    /**
     * 查询某个人的所有消息
     */
    public static List<JpushMessageBean> queryMessagesDescending(String formId, String taskNo) {
        QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
        qb.where(JpushMessageBeanDao.Properties.UserId.eq(formId));
        qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
        qb.orderDesc(JpushMessageBeanDao.Properties.Time);
        return qb.list();
    }

    /**
     * 查询某人某单号下的一条推送消息
     */
    public static List<JpushMessageBean> queryLatestMessage(String formId, String taskNo) {
        QueryBuilder<JpushMessageBean> qb = DaoHolder.jpushMessageDao.queryBuilder();
        qb.where(JpushMessageBeanDao.Properties.UserId.eq(formId));
        qb.where(JpushMessageBeanDao.Properties.Type.eq(taskNo));
        // Limiting to one row with descending Time gives a list of zero or one element, namely the
        // newest matching row, not a single bean.
        qb.limit(1);
        qb.orderDesc(JpushMessageBeanDao.Properties.Time);
        return qb.list();
    }

    /**
     * 插入多条数据
     */
    public static void insertMessages(final List<JpushMessageBean> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }

            DaoSession session = DatabaseManager.getInstance().getDaoMaster()
                    .newSession();
            // runInTx opens a transaction on the shared database. Each element is written by
            // insertOrReplace through a newly created session, so a row with the same key is
            // replaced instead of raising a conflict.
            session.runInTx(new Runnable() {
                public void run() {

                    for (int i = 0; i < list.size(); i++) {
                        DatabaseManager.getInstance().getDaoMaster()
                                .newSession().insertOrReplace(list.get(i));
                    }
                }
            });
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }

    /**
     * 保存多条数据
     */
    public static void saveMessages(final List<JpushMessageBean> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            DaoSession session = DatabaseManager.getInstance().getDaoMaster().newSession();
            session.runInTx(new Runnable() {
                public void run() {
                    JpushMessageBean mark;
                    for (int i = 0; i < list.size(); i++) {
                        mark = list.get(i);
                        // Each bean is updated by primary key through the cached DAO inside the
                        // transaction; an exception rolls the transaction back and is swallowed by
                        // the outer catch.
                        DaoHolder.jpushMessageDao.update(mark);
                    }
                }
            });
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }
}
