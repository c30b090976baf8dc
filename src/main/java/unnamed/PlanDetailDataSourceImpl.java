/*
 * Keeps the ApiRepositoryContract it is given and adds no behaviour.
 */
package unnamed;

public class PlanDetailDataSourceImpl implements PlanDetailDataSource {
  private final ApiRepositoryContract dataSource;

  public PlanDetailDataSourceImpl(ApiRepositoryContract dataSource){
    this.dataSource = dataSource;
  }
}
