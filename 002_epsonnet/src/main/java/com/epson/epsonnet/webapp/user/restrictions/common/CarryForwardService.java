/*
 * Handles the event that recomputes each user's carried-forward page allowance. execute creates
 * the managers and looks up the restriction period for the current date, then walks every user one
 * list page at a time. For users whose effective restrictions enable carry forward, it compares
 * the pages printed in that period with the limit plus the previous carry forward and stores the
 * unused remainder; for other users it stores zeros. calculateCarryForward does the arithmetic,
 * with -1 meaning a limit or value is not set. After all users are processed the change-period
 * flag is cleared; an EpsonnetAppException ends the run and is logged.
 */
package com.epson.epsonnet.webapp.user.restrictions.common;

import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.beans.UserBean;
import com.epson.epsonnet.webapp.user.managers.AppGroupManager;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;
import com.ibatis.common.util.PaginatedList;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class CarryForwardService implements IEventHandler{
    private static Logger logger =
        Logger.getLogger(CarryForwardService.class);

    public CarryForwardService() {
    }
    
    /**
     * Always throws, so the handler cannot be copied through clone.
     */
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
    
    public void execute(IEvent iEvent) {                
        logger.info("Executing Carry forward service at : " + new Date());
        long start = System.currentTimeMillis();
        try {
            UserRestrictionManager userRestMgr = new UserRestrictionManager();
            if (userRestMgr == null) {
                logger.error("UserRestrictionManager object could not be created");
                logger.info("Exiting Carry Forward service");
                return;
            }                
            AppGroupManager appGroupManager =
                new AppGroupManager();
            if (appGroupManager == null) {
                logger.error("AppGroupManager object could not be created");
                logger.info("Exiting Carry Forward service");
                return;
            }                
            AppUserManager userManager = new AppUserManager();
            if (userManager == null) {
                logger.error("AppUserManager object could not be created");
                logger.info("Exiting Carry Forward service");
                return;
            }                
            RestrictionsManager restrManager = new RestrictionsManager();
            if (restrManager == null) {
                logger.error("RestrictionManager object could not be created");
                logger.info("Exiting Carry Forward service");
                return;
            }
            // The start and end dates of this period bound the printed-page count for every user
            // below.
            StartAndEndDateBean restrPeriod =
                RestrictionsUtil.getRestrictionPeriod(new Date());
            if (restrPeriod == null) {
                logger.error("Restriction period could not be obtained");
                logger.info("Exiting Carry Forward service");
                return;
            }
            PaginatedList usersList = appGroupManager.getAllUsers("USR_ID", "ASC");
            // The page size is parsed with Integer.parseInt and used as a divisor, so the resource
            // value must be a positive integer.
            int rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, "common.list.size"));
            int recordCount = appGroupManager.getAllUsersSize();
            int pageCount = 0;
            // Rounds up. For example, 45 users at 20 per page gives 2 full pages plus 1 for the
            // remaining 5, so 3 pages; 40 users gives exactly 2.
            if (recordCount % rowsPerPage == 0) {
                pageCount = recordCount / rowsPerPage;
            } else {
                pageCount = (recordCount / rowsPerPage) + 1;
            }
            int page = 0;
            for (page = 0; page < pageCount; page++) {
                logger.debug("Processing page '"+page+"' of all users");
                // Page indexes run from 0 to pageCount-1. Each pass reads only the users on the
                // current page of the paginated list.
                usersList.gotoPage(page);
                Iterator iterUsers = usersList.iterator();
                while (iterUsers.hasNext()) {
                    logger.debug("Page contains "+usersList.size()+" users");
                    UserBean user = (UserBean)iterUsers.next();
                    PrintFunctionRestrictionBean functionRestrictions =
                        userRestMgr.getEffectiveUserRestrictions(user.getUserId());
                    logger.debug("Processing user '"+user.getUserId());
                    // Only the exact value "Y" enables carry forward; any other value takes the
                    // reset branch. equals is called on the result, so getCarryForward must not
                    // return null.
                    if (functionRestrictions.getCarryForward().equals("Y")) {
                        //calculate the carry forward
                        logger.debug("For user "+user.getUserId()+", Carry forward is enabled");
                        PagesInfoBean printedPages =
                            userManager.getPrintedPagesForUser(user.getUserId(),restrPeriod.getStartDate(),restrPeriod.getEndDate() );
                        // The stored carry forward may hold -1 in unset fields;
                        // calculateCarryForward turns those into 0 before doing any arithmetic.
                        PagesInfoBean prevCF = userManager.getUserCarryForwardInfo(user.getUserId());
                        PagesInfoBean restrPages = functionRestrictions.getPagesInfo();
                        
                        PagesInfoBean currentCF =
                            calculateCarryForward(printedPages, prevCF,
                                                  restrPages);
                        if (currentCF != null) {
                            logger.debug("Current Carryforward information :");
                            logger.debug("Total :"+currentCF.getTotalPages());
                            logger.debug("Color :"+currentCF.getColorPages());
                            logger.debug("Mono  :"+currentCF.getMonoPages());
                            // Stores the computed total, color and mono carry forward for this
                            // user.
                            userManager.setUserCarryForwardInfo(currentCF, user.getUserId());                            
                        }
                    } else {
                        //carry forward disabled, reset the stored carry forward to 0
                        PagesInfoBean emptyCF = new PagesInfoBean();
                        // Users without carry forward get zeros for all three counts, so no
                        // earlier balance stays stored for them.
                        emptyCF.setTotalPages(0);
                        emptyCF.setColorPages(0);
                        emptyCF.setMonoPages(0);
                        userManager.setUserCarryForwardInfo(emptyCF, user.getUserId());
                    }                                     
                }
            }
            //reset change period flag
            RestrictionsManager rm = new RestrictionsManager();
            // Reached only after every page has been processed. If an exception ends the loop
            // early, the change-period flag is left as it was.
            rm.setChangePeriodFlag(false);
        } catch (EpsonnetAppException ex) {
            // Logs the linked cause rather than the wrapper exception. Execution then continues to
            // the timing log instead of rethrowing.
            logger.error("error occurred while executing carry forward service",
                         ex.getLinkedEx());
            logger.info("Exiting Carry Forward service");
        }
        logger.debug("Carry forward calculation took "+(System.currentTimeMillis() - start) +" ms");
    }

    /**
     * Returns a new bean with total, color and mono carry forward. For each limit that is set, the
     * result is previous + limit - printed when that is positive, else 0; an unset limit gives -1.
     * prevCF is changed in place: its -1 fields become 0.
     */
    private PagesInfoBean calculateCarryForward(PagesInfoBean printedPages,
                                                PagesInfoBean prevCF,
                                                PagesInfoBean restrictions) {
        PagesInfoBean currCF = new PagesInfoBean();
        //treat unset previous carry forward values as 0
        if (prevCF.getTotalPages() == -1)
            prevCF.setTotalPages(0);
        if (prevCF.getColorPages() == -1)
            prevCF.setColorPages(0);
        if (prevCF.getMonoPages() == -1)
            prevCF.setMonoPages(0);
        
        // When a total limit exists, it decides the outcome. If the total limit plus the previous
        // carry forward does not exceed the printed total, all three results are 0, even if color
        // or mono allowance was left unused.
        if (restrictions.getTotalPages() != -1) {
            if (restrictions.getTotalPages() + prevCF.getTotalPages() >
                printedPages.getTotalPages()) {
                logger.debug("Total Restriction is > total printed pages");
                // For example, limit 100, previous 20 and printed 90 give 30.
                currCF.setTotalPages(prevCF.getTotalPages() +
                                     restrictions.getTotalPages() -
                                     printedPages.getTotalPages());
                //color pages
                if (restrictions.getColorPages() != -1) {
                    if (restrictions.getColorPages() + prevCF.getColorPages() >
                        printedPages.getColorPages()) {
                        logger.debug("Color Restriction is > Color printed pages.");
                        currCF.setColorPages(prevCF.getColorPages() +
                                             restrictions.getColorPages() -
                                             printedPages.getColorPages());
                    } else {
                        currCF.setColorPages(0);
                    }
                }else {
                    currCF.setColorPages(-1);
                }

                //mono pages
                if (restrictions.getMonoPages() != -1) {
                    if (restrictions.getMonoPages() + prevCF.getMonoPages() >
                        printedPages.getMonoPages()) {
                        logger.debug("Mono Restriction is > Mono printed pages.");
                        currCF.setMonoPages(prevCF.getMonoPages() +
                                            restrictions.getMonoPages() -
                                            printedPages.getMonoPages());
                    } else {
                        currCF.setMonoPages(0);
                    }
                }else {
                    currCF.setMonoPages(-1);
                }
                // Caps the total at one period's limit. For example, limit 100, previous 80 and
                // printed 50 give 130, which is cut to 100.
                if (currCF.getTotalPages() > restrictions.getTotalPages()) {
                    currCF.setTotalPages(restrictions.getTotalPages());
                }
                // Color and mono are capped first by the capped total, then by their own limits.
                // An unset color or mono stays -1, because -1 is neither above the total nor above
                // its own -1 limit.
                if(currCF.getColorPages() > currCF.getTotalPages()){
                    currCF.setColorPages(currCF.getTotalPages());
                }
                if(currCF.getColorPages() > restrictions.getColorPages()){
                    currCF.setColorPages(restrictions.getColorPages());
                }
                if(currCF.getMonoPages() > currCF.getTotalPages()){
                    currCF.setMonoPages(currCF.getTotalPages());
                }
                if(currCF.getMonoPages() > restrictions.getMonoPages()){
                    currCF.setMonoPages(restrictions.getMonoPages());
                }
                return currCF;
            } else {
                // Reached when the printed total has used up the limit plus the previous carry
                // forward.
                logger.info("Total Restriction is < total printed pages. So no carry forward");
                currCF.setTotalPages(0);
                currCF.setColorPages(0);
                currCF.setMonoPages(0);
                return currCF;
            }
        }
        
        //if total is -1
        currCF.setTotalPages(-1);
        //color pages
        if (restrictions.getColorPages() != -1) {
            // With no total limit, color and mono are computed independently by the same rule, and
            // the total result stays -1.
            if (restrictions.getColorPages() + prevCF.getColorPages() >
                printedPages.getColorPages()) {
                logger.debug("Color Restriction is > Color printed pages.");
                currCF.setColorPages(prevCF.getColorPages() +
                                     restrictions.getColorPages() -
                                     printedPages.getColorPages());
            } else {
                currCF.setColorPages(0);
            }
        }else {
            currCF.setColorPages(-1);
        }

        //mono pages
        if (restrictions.getMonoPages() != -1) {
            if (restrictions.getMonoPages() + prevCF.getMonoPages() >
                printedPages.getMonoPages()) {
                // This branch computes the mono carry forward, although the log text says color.
                logger.debug("Color Restriction is > Color printed pages.");
                currCF.setMonoPages(prevCF.getMonoPages() +
                                    restrictions.getMonoPages() -
                                    printedPages.getMonoPages());
            } else {
                currCF.setMonoPages(0);
            }
        } else {
            currCF.setMonoPages(-1);
        }
        // Caps each result at its own limit. For example, color limit 50, previous 40 and printed
        // 10 give 80, which is cut to 50. An unset limit leaves -1 unchanged.
        if (currCF.getColorPages() > restrictions.getColorPages()) {
            currCF.setColorPages(restrictions.getColorPages());
        }
        if (currCF.getMonoPages() > restrictions.getMonoPages()) {
            currCF.setMonoPages(restrictions.getMonoPages());
        }
        return currCF;
    }
}
