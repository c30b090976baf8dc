/*
 * Builds one greenDAO session over a single Database that owns a DAO for each of 32 entity types
 * and hands those DAOs out. The constructor takes a shared map of per-DAO configuration templates
 * and clones each one. It gives each clone an identity scope of the requested type, builds the DAO
 * on that clone with this session as its owner, and then registers each DAO under its entity class
 * in the base session. clear() empties those per-session identity scopes, and the getters return
 * the same DAO instances for the whole life of the session.
 */
package com.ixbetia.eagle.data.dao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * Extending AbstractDaoSession lets entity-based calls made on the session itself, such as insert
 * or load, be routed to whichever DAO was registered for the entity's class in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configuration templates, one per entity; each copy
     * carries this session's identity scope, and that scope is what clear() empties, so the copies
     * must stay reachable for the session's lifetime.
     */
    private final DaoConfig actionFeedsDaoConfig;
    private final DaoConfig insightDaoConfig;
    private final DaoConfig evalDaoConfig;
    private final DaoConfig originsDaoConfig;
    private final DaoConfig swingCountInfoDaoConfig;
    private final DaoConfig planHistoryDaoConfig;
    private final DaoConfig drillHistoryDaoConfig;
    private final DaoConfig nonSensorTestReportDaoConfig;
    private final DaoConfig nonSensorTestHistoryDaoConfig;
    private final DaoConfig seasonDaoConfig;
    private final DaoConfig sharingDaoConfig;
    private final DaoConfig sharingMessageDaoConfig;
    private final DaoConfig gPSLocationDaoConfig;
    private final DaoConfig roundSwingDaoConfig;
    private final DaoConfig roundDaoConfig;
    private final DaoConfig roundImageDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig photoDaoConfig;
    private final DaoConfig gameUserDaoConfig;
    private final DaoConfig metaInfoDaoConfig;
    private final DaoConfig videoCollectionDaoConfig;
    private final DaoConfig collectionStatusDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig clubDaoConfig;
    private final DaoConfig clubType1DaoConfig;
    private final DaoConfig clubType2DaoConfig;
    private final DaoConfig proplayerDaoConfig;
    private final DaoConfig swingDaoConfig;
    private final DaoConfig swingVideoDaoConfig;
    private final DaoConfig batSummaryDaoConfig;
    private final DaoConfig daySummaryDaoConfig;
    private final DaoConfig testReportDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every caller of a getter
     * shares the same instance and whatever entities its identity scope has cached.
     */
    private final ActionFeedsDao actionFeedsDao;
    private final InsightDao insightDao;
    private final EvalDao evalDao;
    private final OriginsDao originsDao;
    private final SwingCountInfoDao swingCountInfoDao;
    private final PlanHistoryDao planHistoryDao;
    private final DrillHistoryDao drillHistoryDao;
    private final NonSensorTestReportDao nonSensorTestReportDao;
    private final NonSensorTestHistoryDao nonSensorTestHistoryDao;
    private final SeasonDao seasonDao;
    private final SharingDao sharingDao;
    private final SharingMessageDao sharingMessageDao;
    private final GPSLocationDao gPSLocationDao;
    private final RoundSwingDao roundSwingDao;
    private final RoundDao roundDao;
    private final RoundImageDao roundImageDao;
    private final GameDao gameDao;
    private final PhotoDao photoDao;
    private final GameUserDao gameUserDao;
    private final MetaInfoDao metaInfoDao;
    private final VideoCollectionDao videoCollectionDao;
    private final CollectionStatusDao collectionStatusDao;
    private final UserDao userDao;
    private final ClubDao clubDao;
    private final ClubType1Dao clubType1Dao;
    private final ClubType2Dao clubType2Dao;
    private final ProplayerDao proplayerDao;
    private final SwingDao swingDao;
    private final SwingVideoDao swingVideoDao;
    private final BatSummaryDao batSummaryDao;
    private final DaySummaryDao daySummaryDao;
    private final TestReportDao testReportDao;

    /**
     * daoConfigMap must hold an entry for every one of the 32 DAO classes: a missing key makes get
     * return null, and the clone() after it throws NullPointerException before the session is
     * usable. The map's templates are copied rather than changed, so the same map can build
     * further sessions.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // super(db) stores the database in the base session first, because the DAOs built below
        // receive this session and the registration calls write into state the base class sets up
        // here.
        super(db);

        // Cloning gives this session its own identity scope: initIdentityScope is applied to the
        // copy, so the shared template never holds a cache and two sessions built from one map do
        // not see each other's cached entities. With IdentityScopeType.None no cache is created;
        // with Session, loaded entities are kept by key so repeated loads return the same object.
        actionFeedsDaoConfig = daoConfigMap.get(ActionFeedsDao.class).clone();
        actionFeedsDaoConfig.initIdentityScope(type);

        insightDaoConfig = daoConfigMap.get(InsightDao.class).clone();
        insightDaoConfig.initIdentityScope(type);

        evalDaoConfig = daoConfigMap.get(EvalDao.class).clone();
        evalDaoConfig.initIdentityScope(type);

        originsDaoConfig = daoConfigMap.get(OriginsDao.class).clone();
        originsDaoConfig.initIdentityScope(type);

        swingCountInfoDaoConfig = daoConfigMap.get(SwingCountInfoDao.class).clone();
        swingCountInfoDaoConfig.initIdentityScope(type);

        planHistoryDaoConfig = daoConfigMap.get(PlanHistoryDao.class).clone();
        planHistoryDaoConfig.initIdentityScope(type);

        drillHistoryDaoConfig = daoConfigMap.get(DrillHistoryDao.class).clone();
        drillHistoryDaoConfig.initIdentityScope(type);

        nonSensorTestReportDaoConfig = daoConfigMap.get(NonSensorTestReportDao.class).clone();
        nonSensorTestReportDaoConfig.initIdentityScope(type);

        nonSensorTestHistoryDaoConfig = daoConfigMap.get(NonSensorTestHistoryDao.class).clone();
        nonSensorTestHistoryDaoConfig.initIdentityScope(type);

        seasonDaoConfig = daoConfigMap.get(SeasonDao.class).clone();
        seasonDaoConfig.initIdentityScope(type);

        sharingDaoConfig = daoConfigMap.get(SharingDao.class).clone();
        sharingDaoConfig.initIdentityScope(type);

        sharingMessageDaoConfig = daoConfigMap.get(SharingMessageDao.class).clone();
        sharingMessageDaoConfig.initIdentityScope(type);

        gPSLocationDaoConfig = daoConfigMap.get(GPSLocationDao.class).clone();
        gPSLocationDaoConfig.initIdentityScope(type);

        roundSwingDaoConfig = daoConfigMap.get(RoundSwingDao.class).clone();
        roundSwingDaoConfig.initIdentityScope(type);

        roundDaoConfig = daoConfigMap.get(RoundDao.class).clone();
        roundDaoConfig.initIdentityScope(type);

        roundImageDaoConfig = daoConfigMap.get(RoundImageDao.class).clone();
        roundImageDaoConfig.initIdentityScope(type);

        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        gameUserDaoConfig = daoConfigMap.get(GameUserDao.class).clone();
        gameUserDaoConfig.initIdentityScope(type);

        metaInfoDaoConfig = daoConfigMap.get(MetaInfoDao.class).clone();
        metaInfoDaoConfig.initIdentityScope(type);

        videoCollectionDaoConfig = daoConfigMap.get(VideoCollectionDao.class).clone();
        videoCollectionDaoConfig.initIdentityScope(type);

        collectionStatusDaoConfig = daoConfigMap.get(CollectionStatusDao.class).clone();
        collectionStatusDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        clubDaoConfig = daoConfigMap.get(ClubDao.class).clone();
        clubDaoConfig.initIdentityScope(type);

        clubType1DaoConfig = daoConfigMap.get(ClubType1Dao.class).clone();
        clubType1DaoConfig.initIdentityScope(type);

        clubType2DaoConfig = daoConfigMap.get(ClubType2Dao.class).clone();
        clubType2DaoConfig.initIdentityScope(type);

        proplayerDaoConfig = daoConfigMap.get(ProplayerDao.class).clone();
        proplayerDaoConfig.initIdentityScope(type);

        swingDaoConfig = daoConfigMap.get(SwingDao.class).clone();
        swingDaoConfig.initIdentityScope(type);

        swingVideoDaoConfig = daoConfigMap.get(SwingVideoDao.class).clone();
        swingVideoDaoConfig.initIdentityScope(type);

        batSummaryDaoConfig = daoConfigMap.get(BatSummaryDao.class).clone();
        batSummaryDaoConfig.initIdentityScope(type);

        daySummaryDaoConfig = daoConfigMap.get(DaySummaryDao.class).clone();
        daySummaryDaoConfig.initIdentityScope(type);

        // The clone-then-init pair is the same for every entity; leaving out initIdentityScope for
        // one of them would give that DAO no cache, even when the session was asked for
        // IdentityScopeType.Session.
        testReportDaoConfig = daoConfigMap.get(TestReportDao.class).clone();
        testReportDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after every config has its identity scope, because a greenDAO
        // DAO takes the identity scope from its config when it is built; passing this gives each
        // DAO its back-reference to the owning session.
        actionFeedsDao = new ActionFeedsDao(actionFeedsDaoConfig, this);
        insightDao = new InsightDao(insightDaoConfig, this);
        evalDao = new EvalDao(evalDaoConfig, this);
        originsDao = new OriginsDao(originsDaoConfig, this);
        swingCountInfoDao = new SwingCountInfoDao(swingCountInfoDaoConfig, this);
        planHistoryDao = new PlanHistoryDao(planHistoryDaoConfig, this);
        drillHistoryDao = new DrillHistoryDao(drillHistoryDaoConfig, this);
        nonSensorTestReportDao = new NonSensorTestReportDao(nonSensorTestReportDaoConfig, this);
        nonSensorTestHistoryDao = new NonSensorTestHistoryDao(nonSensorTestHistoryDaoConfig, this);
        seasonDao = new SeasonDao(seasonDaoConfig, this);
        sharingDao = new SharingDao(sharingDaoConfig, this);
        sharingMessageDao = new SharingMessageDao(sharingMessageDaoConfig, this);
        gPSLocationDao = new GPSLocationDao(gPSLocationDaoConfig, this);
        roundSwingDao = new RoundSwingDao(roundSwingDaoConfig, this);
        roundDao = new RoundDao(roundDaoConfig, this);
        roundImageDao = new RoundImageDao(roundImageDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);
        gameUserDao = new GameUserDao(gameUserDaoConfig, this);
        metaInfoDao = new MetaInfoDao(metaInfoDaoConfig, this);
        videoCollectionDao = new VideoCollectionDao(videoCollectionDaoConfig, this);
        collectionStatusDao = new CollectionStatusDao(collectionStatusDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        clubDao = new ClubDao(clubDaoConfig, this);
        clubType1Dao = new ClubType1Dao(clubType1DaoConfig, this);
        clubType2Dao = new ClubType2Dao(clubType2DaoConfig, this);
        proplayerDao = new ProplayerDao(proplayerDaoConfig, this);
        swingDao = new SwingDao(swingDaoConfig, this);
        swingVideoDao = new SwingVideoDao(swingVideoDaoConfig, this);
        batSummaryDao = new BatSummaryDao(batSummaryDaoConfig, this);
        daySummaryDao = new DaySummaryDao(daySummaryDaoConfig, this);
        testReportDao = new TestReportDao(testReportDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base session, which is how the
        // session's generic operations find the right DAO from an object's class. An entity left
        // out here could still be used through its getter, but the session-level calls for that
        // class would have no DAO to use.
        registerDao(ActionFeeds.class, actionFeedsDao);
        registerDao(Insight.class, insightDao);
        registerDao(Eval.class, evalDao);
        registerDao(Origins.class, originsDao);
        registerDao(SwingCountInfo.class, swingCountInfoDao);
        registerDao(PlanHistory.class, planHistoryDao);
        registerDao(DrillHistory.class, drillHistoryDao);
        registerDao(NonSensorTestReport.class, nonSensorTestReportDao);
        registerDao(NonSensorTestHistory.class, nonSensorTestHistoryDao);
        registerDao(Season.class, seasonDao);
        registerDao(Sharing.class, sharingDao);
        registerDao(SharingMessage.class, sharingMessageDao);
        registerDao(GPSLocation.class, gPSLocationDao);
        registerDao(RoundSwing.class, roundSwingDao);
        registerDao(Round.class, roundDao);
        registerDao(RoundImage.class, roundImageDao);
        registerDao(Game.class, gameDao);
        registerDao(Photo.class, photoDao);
        registerDao(GameUser.class, gameUserDao);
        registerDao(MetaInfo.class, metaInfoDao);
        registerDao(VideoCollection.class, videoCollectionDao);
        registerDao(CollectionStatus.class, collectionStatusDao);
        registerDao(User.class, userDao);
        registerDao(Club.class, clubDao);
        registerDao(ClubType1.class, clubType1Dao);
        registerDao(ClubType2.class, clubType2Dao);
        registerDao(Proplayer.class, proplayerDao);
        registerDao(Swing.class, swingDao);
        registerDao(SwingVideo.class, swingVideoDao);
        registerDao(BatSummary.class, batSummaryDao);
        registerDao(DaySummary.class, daySummaryDao);
        registerDao(TestReport.class, testReportDao);
    }

    /**
     * Drops the cached entities in all 32 identity scopes without touching the database. Later
     * loads re-read rows and build new objects, so objects held from before clear() are no longer
     * the ones the DAOs hand out. When the session was built with IdentityScopeType.None, each
     * config has no scope and its call does nothing.
     */
    public void clear() {
        actionFeedsDaoConfig.clearIdentityScope();
        insightDaoConfig.clearIdentityScope();
        evalDaoConfig.clearIdentityScope();
        originsDaoConfig.clearIdentityScope();
        swingCountInfoDaoConfig.clearIdentityScope();
        planHistoryDaoConfig.clearIdentityScope();
        drillHistoryDaoConfig.clearIdentityScope();
        nonSensorTestReportDaoConfig.clearIdentityScope();
        nonSensorTestHistoryDaoConfig.clearIdentityScope();
        seasonDaoConfig.clearIdentityScope();
        sharingDaoConfig.clearIdentityScope();
        sharingMessageDaoConfig.clearIdentityScope();
        gPSLocationDaoConfig.clearIdentityScope();
        roundSwingDaoConfig.clearIdentityScope();
        roundDaoConfig.clearIdentityScope();
        roundImageDaoConfig.clearIdentityScope();
        gameDaoConfig.clearIdentityScope();
        photoDaoConfig.clearIdentityScope();
        gameUserDaoConfig.clearIdentityScope();
        metaInfoDaoConfig.clearIdentityScope();
        videoCollectionDaoConfig.clearIdentityScope();
        collectionStatusDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        clubDaoConfig.clearIdentityScope();
        clubType1DaoConfig.clearIdentityScope();
        clubType2DaoConfig.clearIdentityScope();
        proplayerDaoConfig.clearIdentityScope();
        swingDaoConfig.clearIdentityScope();
        swingVideoDaoConfig.clearIdentityScope();
        batSummaryDaoConfig.clearIdentityScope();
        daySummaryDaoConfig.clearIdentityScope();
        testReportDaoConfig.clearIdentityScope();
    }

    /**
     * Getters only return the instances fixed in the constructor and never create or reset a DAO.
     * Anything cached through one caller's DAO is therefore seen by every other caller of the same
     * session until clear() runs.
     */
    public ActionFeedsDao getActionFeedsDao() {
        return actionFeedsDao;
    }

    public InsightDao getInsightDao() {
        return insightDao;
    }

    public EvalDao getEvalDao() {
        return evalDao;
    }

    public OriginsDao getOriginsDao() {
        return originsDao;
    }

    public SwingCountInfoDao getSwingCountInfoDao() {
        return swingCountInfoDao;
    }

    public PlanHistoryDao getPlanHistoryDao() {
        return planHistoryDao;
    }

    public DrillHistoryDao getDrillHistoryDao() {
        return drillHistoryDao;
    }

    public NonSensorTestReportDao getNonSensorTestReportDao() {
        return nonSensorTestReportDao;
    }

    public NonSensorTestHistoryDao getNonSensorTestHistoryDao() {
        return nonSensorTestHistoryDao;
    }

    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

    public SharingDao getSharingDao() {
        return sharingDao;
    }

    public SharingMessageDao getSharingMessageDao() {
        return sharingMessageDao;
    }

    public GPSLocationDao getGPSLocationDao() {
        return gPSLocationDao;
    }

    public RoundSwingDao getRoundSwingDao() {
        return roundSwingDao;
    }

    public RoundDao getRoundDao() {
        return roundDao;
    }

    public RoundImageDao getRoundImageDao() {
        return roundImageDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public GameUserDao getGameUserDao() {
        return gameUserDao;
    }

    public MetaInfoDao getMetaInfoDao() {
        return metaInfoDao;
    }

    public VideoCollectionDao getVideoCollectionDao() {
        return videoCollectionDao;
    }

    public CollectionStatusDao getCollectionStatusDao() {
        return collectionStatusDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ClubDao getClubDao() {
        return clubDao;
    }

    public ClubType1Dao getClubType1Dao() {
        return clubType1Dao;
    }

    public ClubType2Dao getClubType2Dao() {
        return clubType2Dao;
    }

    public ProplayerDao getProplayerDao() {
        return proplayerDao;
    }

    public SwingDao getSwingDao() {
        return swingDao;
    }

    public SwingVideoDao getSwingVideoDao() {
        return swingVideoDao;
    }

    public BatSummaryDao getBatSummaryDao() {
        return batSummaryDao;
    }

    public DaySummaryDao getDaySummaryDao() {
        return daySummaryDao;
    }

    /**
     * Adding an entity means adding a config field, a DAO field, a clone-and-init pair, a DAO
     * construction, a registerDao call, a line in clear() and a getter like this one; missing the
     * clear() line would leave that entity's cache alive after clear().
     */
    public TestReportDao getTestReportDao() {
        return testReportDao;
    }
}
